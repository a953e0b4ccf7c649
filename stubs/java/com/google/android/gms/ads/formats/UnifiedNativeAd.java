package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads SDK (stubs/, see README): reaches no ad network. */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
