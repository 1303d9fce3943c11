/*
 * Loads an AdMob app-open ad first and, only when that fails, a Facebook native ad, and records
 * which one is ready in adStatus for callers to read through getAdStatus. As a registered
 * lifecycle callback it tracks the resumed SplashActivity, which showAppOpenAds uses both as the
 * ad's host and as the screen to skip when the ad closes. Both show paths reset adStatus to 0, so
 * a ready ad is used once. getFacebookAdsView must run before the instance inflateFacebookAd,
 * because it creates the layout that method fills. The static inflateFacebookAd also fills layouts
 * belonging to other screens.
 */
package com.android.minhvu.utils.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.minhvu.verticalseekbar.R;
import com.android.minhvu.verticalseekbar.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Loads the splash's ad: an app-open ad, else a Facebook native ad, else none (cross promotion). */
public class SplashAdsManager implements Application.ActivityLifecycleCallbacks {
    private static final String ID_ADS_APP_OPEN = "YOUR_ADMOB_APP_OPEN_ID";
    private static final String ID_ADS_FACEBOOK = "YOUR_FACEBOOK_PLACEMENT_ID";

    private final Application application;
    // 0: initial, 1: app-open ad ready, 2: facebook native ready, 3: cross promotion
    private int adStatus = 0;
    private AppOpenAd appOpenAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private SplashActivity splashActivity;

    public SplashAdsManager(Application application) {
        this.application = application;
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * True only between the splash's onResume and its onPause, as the two callbacks below set and
     * clear the field.
     */
    public boolean isSplashInForeground() {
        return splashActivity != null;
    }

    /**
     * Returns at once, and adStatus stays 0 until an answer arrives; it ends at 1, 2 or 3. Status
     * 3 means both networks failed, because the Facebook request is sent only from the app-open
     * failure callback.
     */
    public void fetchAdSplash() {
        AppOpenAd.load(application, ID_ADS_APP_OPEN, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        adStatus = 1;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        loadFacebookAd(new NativeAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                nativeAd = (NativeAd) ad;
                                adStatus = 2;
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                adStatus = 3;
                            }
                        });
                    }
                });
    }

    public void showAppOpenAds() {
        // Needs adStatus 1, so that appOpenAd is set, and a resumed splash. The status is reset
        // first so that a later status check cannot show the same ad twice.
        adStatus = 0;
        // The ad is held in a local because if the splash is paused while the ad is up,
        // onActivityPaused clears the field; the dismiss callback still skips the splash that
        // hosted the ad.
        SplashActivity splash = splashActivity;
        appOpenAd.show(splash, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                splash.skip();
            }
        });
    }

    /** Loads a Facebook native ad; the splash and the emulator screen both show one. */
    public void loadFacebookAd(NativeAdListener listener) {
        NativeAd ad = new NativeAd(application, ID_ADS_FACEBOOK);
        ad.setAdListener(listener);
        ad.loadAd();
    }

    public NativeAdLayout getFacebookAdsView() {
        // Each call makes a new layout and replaces the one that inflateFacebookAd() fills, so the
        // caller must attach this view and later inflate into it.
        nativeAdLayout = new NativeAdLayout(application);
        return nativeAdLayout;
    }

    public void inflateFacebookAd() {
        adStatus = 0;
        inflateFacebookAd(nativeAd, nativeAdLayout);
    }

    /**
     * Inflates native_ad_layout as a child of the layout and then sets the headline, body and
     * call-to-action texts. Each call adds another child, so a layout should be filled once.
     */
    public static void inflateFacebookAd(NativeAd ad, NativeAdLayout layout) {
        LayoutInflater.from(layout.getContext()).inflate(R.layout.native_ad_layout, layout);
        ((TextView) layout.findViewById(R.id.native_ad_title)).setText(ad.getAdHeadline());
        ((TextView) layout.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
        ((TextView) layout.findViewById(R.id.native_ad_call_to_action)).setText(ad.getAdCallToAction());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SplashActivity) {
            splashActivity = (SplashActivity) activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compared by identity, so pausing any other activity leaves the tracked splash in place.
        if (activity == splashActivity) {
            splashActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
