package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
