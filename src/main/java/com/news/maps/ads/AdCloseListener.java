/*
 * Continuation run after an interstitial closes, or at once when none is shown.
 */
package com.news.maps.ads;

public interface AdCloseListener {
    void onAdClosed();
}
