package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK (stubs/, see README): the listener of one load, its own
 * builder. A load succeeds when the placement id is a non-empty string, else it fails through
 * onError; either way on the main thread.
 */
public class LoadAdConfig {
    AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void load(final Ad ad, final String placementId, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(1002, "No placement id"));
                return;
            }
            if (onLoaded != null) {
                onLoaded.run();
            }
            listener.onAdLoaded(ad);
        });
    }
}
