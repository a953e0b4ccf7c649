/*
 * Initialises the shared AdsHelp singleton once per process, before any activity's onCreate.
 */
package com.news.maps.main;

import android.app.Application;

import com.news.maps.ads.AdsHelp;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AdsHelp.getInstance().init(this);

    }
}
