package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** Height of the banner in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
