package com.downloader;

/** Replacement for the PRDownloader library (stubs/, see README). */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
