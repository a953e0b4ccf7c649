package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (stubs/, see README): reaches no ad network. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
