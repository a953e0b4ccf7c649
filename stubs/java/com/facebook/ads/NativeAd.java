package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public class NativeAd extends NativeAdBase {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        config.load(this, placementId, null);
    }
}
