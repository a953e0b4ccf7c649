package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (stubs/, see README): reaches no ad network. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
