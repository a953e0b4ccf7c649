package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
