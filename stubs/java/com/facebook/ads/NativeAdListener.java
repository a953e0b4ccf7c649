package com.facebook.ads;

/** Stand-in for the Audience Network SDK (stubs/, see README): reaches no ad network. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
