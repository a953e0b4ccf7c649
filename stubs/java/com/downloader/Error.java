package com.downloader;

/** Replacement for the PRDownloader library (stubs/, see README): a failed download. */
public class Error {
}
