/*
 * Lazily created singleton wrapping one AdMob interstitial: init starts the SDK, load_id builds
 * the ad with its listener and requests the first load, and showInterstitialAd displays it. After
 * each dismissal the listener runs the caller's continuation, requests the next ad and stamps
 * timeLoad. The static timeLoad and TimeReload form a 40-second cooldown that AdsHelp also reads
 * before delegating here.
 */
package com.news.maps.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.news.maps.main.MainActivity;

public class AdmobHelp {
    private static AdmobHelp instance;
    public UnifiedNativeAd nativeAd;
    /**
     * Stays null until load_id runs, so loadInterstitialAd does nothing and canShowInterstitialAd
     * reports false before then.
     */
    PublisherInterstitialAd mPublisherInterstitialAd;
    public AdCloseListener adCloseListener;
    // Time reload ads
    public static long timeLoad;
    /**
     * Cooldown in milliseconds: 40 * 1000 = 40,000, so this class shows ads at least 40 seconds
     * apart.
     */
    public static long TimeReload = 40 * 1000;
    public boolean isReloaded = false;

    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    public void load_id(Context context) {

        // The ad unit id is read from MainActivity.inter_admob at call time, so it has to be set
        // before this runs.
        String inter_id = MainActivity.inter_admob;

        mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(inter_id);
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.e("ADMOB", "onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("ADMOB", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("ADMOB", "onAdOpened");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("ADMOB", "onAdFailedToLoad: " + errorCode);
                // The flag is set before retrying and nothing here clears it, so only the first
                // load failure triggers a reload; later failures only log.
                if (!isReloaded) {
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdClosed() {
                Log.e("ADMOB", "onAdClosed");
                // Nothing happens here unless showInterstitialAd stored a listener; the reload and
                // the new timestamp depend on it as well.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    loadInterstitialAd();
                    timeLoad = System.currentTimeMillis();
                }
            }
        });
        loadInterstitialAd();
    }

    public void init(Context activity) {
        MobileAds.initialize(activity);
    }

    public void loadInterstitialAd() {
        if (mPublisherInterstitialAd != null
                && !mPublisherInterstitialAd.isLoading()
                && !mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        // Worked case: shown at t = 100,000 ms, a call at 130,000 sees 140,000 >= 130,000 and
        // skips the ad, running the continuation at once; at 141,000 it may show. While timeLoad
        // is still 0 the sum is far below the current epoch time, so the first call is not
        // blocked.
        long loadCurrent = timeLoad + TimeReload;
        if (loadCurrent >= System.currentTimeMillis()) {
            adCloseListener.onAdClosed();
        } else if (canShowInterstitialAd()) {
            // Stored so the dismissal callback can resume the caller; a later show replaces it.
            this.adCloseListener = adCloseListener;
            mPublisherInterstitialAd.show();
            timeLoad = System.currentTimeMillis();
        } else {
            adCloseListener.onAdClosed();
        }
    }

    public boolean canShowInterstitialAd() {
        return mPublisherInterstitialAd != null && mPublisherInterstitialAd.isLoaded();
    }

}
