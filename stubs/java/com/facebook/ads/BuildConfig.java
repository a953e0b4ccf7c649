package com.facebook.ads;

/** Stand-in for the Audience Network SDK's BuildConfig (stubs/, see README): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
