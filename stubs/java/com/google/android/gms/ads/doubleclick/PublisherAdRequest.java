package com.google.android.gms.ads.doubleclick;

/** Stand-in for the Google Mobile Ads SDK (stubs/, see README): reaches no ad network. */
public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
