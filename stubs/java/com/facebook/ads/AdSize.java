package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public enum AdSize {
    BANNER_HEIGHT_50
}
