package com.downloader;

/** Replacement for the PRDownloader library (stubs/, see README). */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
