package com.downloader;

/** Replacement for the PRDownloader library (stubs/, see README): where a download starts. */
public class PRDownloader {
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
