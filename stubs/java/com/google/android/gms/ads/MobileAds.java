package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (stubs/, see README): reaches no ad network. */
public class MobileAds {
    /**
     * Does nothing here; the SDK itself is never started.
     */
    public static void initialize(Context context) {
    }
}
