package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public class AudienceNetworkAds {
    /**
     * Does nothing here; the SDK itself is never started.
     */
    public static void initialize(Context context) {
    }
}
