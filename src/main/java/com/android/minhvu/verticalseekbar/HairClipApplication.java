/*
 * Creates one SplashAdsManager when the process starts and registers it for activity lifecycle
 * callbacks before any activity opens, so it sees the splash resume. Screens reach it through
 * getSplashAdsManager.
 */
package com.android.minhvu.verticalseekbar;

import android.app.Application;

import com.android.minhvu.utils.ads.SplashAdsManager;

public class HairClipApplication extends Application {
    private SplashAdsManager splashAdsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        splashAdsManager = new SplashAdsManager(this);
        registerActivityLifecycleCallbacks(splashAdsManager);
    }

    public SplashAdsManager getSplashAdsManager() {
        return splashAdsManager;
    }
}
