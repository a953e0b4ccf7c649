/*
 * Lazily created singleton wrapping one Audience Network interstitial, mirroring AdmobHelp but
 * with no cooldown of its own. init starts the SDK, load_id creates the ad and its listener and
 * requests the first load, and showInterstitialAd displays a loaded ad. Dismissal runs the stored
 * continuation and requests the next ad; AdsHelp decides when showing is allowed.
 */
package com.news.maps.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.news.maps.main.MainActivity;

public class FanHelp {
    private static FanHelp instance;
    private InterstitialAd mPublisherInterstitialAd;
    public AdCloseListener adCloseListener;
    public boolean isReloaded = false;
    /**
     * Kept in a field because each loadAd call builds a fresh config that attaches this same
     * listener.
     */
    private InterstitialAdListener mInterstitialAdListener;

    public static FanHelp getInstance() {
        if (instance == null) {
            instance = new FanHelp();
        }
        return instance;
    }

    public void load_id(Context context) {

        // Read from MainActivity.inter_fan when load_id runs, so that value has to be set first.
        String inter_id = MainActivity.inter_fan;
        mPublisherInterstitialAd = new InterstitialAd(context, inter_id);
        mInterstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FAN", "Interstitial ad displayed callback");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FAN", "Interstitial dismissed callback");
                // Without a stored continuation the dismissal only logs and no new ad is
                // requested.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    loadInterstitialAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FAN", "Ad error callback " + adError.getErrorCode() + " mess " + adError.getErrorMessage());
                // One retry: the flag is set first and not cleared here, so later errors only log.
                if (!isReloaded) {
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FAN", "Interstitial ad is loaded and ready to be displayed");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };

        loadInterstitialAd();
    }

    public void init(Context activity) {
        AudienceNetworkAds.initialize(activity);
        // DEBUG comes from the imported com.facebook.ads.BuildConfig, not this app's BuildConfig,
        // so test mode follows that flag.
        if (BuildConfig.DEBUG) {
            AdSettings.setTestMode(true);
        }
    }

    public void loadInterstitialAd() {
        // Unlike the AdMob path, only the loaded state is checked, not whether a load is already
        // in progress.
        if (mPublisherInterstitialAd != null
                && !mPublisherInterstitialAd.isAdLoaded()) {

            mPublisherInterstitialAd.loadAd(
                    mPublisherInterstitialAd.buildLoadAdConfig()
                            .withAdListener(mInterstitialAdListener)
                            .build());
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        // When nothing is loaded the continuation runs immediately so the caller's navigation is
        // not held up.
        if (canShowInterstitialAd()) {
            this.adCloseListener = adCloseListener;
            mPublisherInterstitialAd.show();
        } else {
            adCloseListener.onAdClosed();
        }
    }

    public boolean canShowInterstitialAd() {
        return mPublisherInterstitialAd != null && mPublisherInterstitialAd.isAdLoaded();
    }

}
