package com.downloader;

/** Replacement for the PRDownloader library (stubs/, see README): bytes written so far, of all. */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
