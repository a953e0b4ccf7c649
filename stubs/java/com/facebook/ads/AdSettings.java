package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public class AdSettings {
    /**
     * Does nothing here, unlike Audience Network, which switches to test ads.
     */
    public static void setTestMode(boolean testMode) {
    }
}
