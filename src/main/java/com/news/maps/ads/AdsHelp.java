/*
 * Singleton that picks an interstitial network under its own 20-second cooldown, shared across
 * both networks through the static timeLoad.
 */
package com.news.maps.ads;

import android.content.Context;

public class AdsHelp {
    private static AdsHelp instance;
    // Time reload ads
    public static long timeLoad;
    public static long TimeReload = 20 * 1000;
    public boolean isShowAdsAdmob = true;
    public boolean isShowAdsFan = true;

    public static AdsHelp getInstance() {
        if (instance == null) {
            instance = new AdsHelp();
        }
        return instance;
    }

    public void init(Context context){
        AdmobHelp.getInstance().init(context);
        FanHelp.getInstance().init(context);
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {

        long loadCurrent = timeLoad + TimeReload;
        // Inside the cooldown the continuation runs at once; otherwise the Facebook ad wins if
        // loaded, then AdMob if loaded and past its own 40-second window; with neither, the
        // continuation still runs immediately rather than waiting for a dismissal.
        if (loadCurrent >= System.currentTimeMillis()) {
            adCloseListener.onAdClosed();
        } else if (isShowAdsFan && FanHelp.getInstance().canShowInterstitialAd()) {
            FanHelp.getInstance().showInterstitialAd(adCloseListener);
            timeLoad = System.currentTimeMillis();
        } else if (isShowAdsAdmob && AdmobHelp.getInstance().canShowInterstitialAd()
                && AdmobHelp.timeLoad + AdmobHelp.TimeReload < System.currentTimeMillis()) {
            AdmobHelp.getInstance().showInterstitialAd(adCloseListener);
            timeLoad = System.currentTimeMillis();
        } else {
            adCloseListener.onAdClosed();
        }
    }
}
