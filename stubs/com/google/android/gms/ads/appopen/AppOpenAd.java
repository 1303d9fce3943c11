// Stand-in for the AdMob app-open ad (not served here). A load answers "no fill" after 500 ms unless a
// test has called setFillForTest(true); a filled ad is a plain full-screen view closed by a tap.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean fill;

    public static void setFillForTest(boolean fill) {
        AppOpenAd.fill = fill;
    }

    /**
     * The ad unit id and orientation are ignored in this stub, whereas the real SDK requests an ad
     * for that unit in that orientation.
     */
    public static void load(Context context, String adUnitId, int orientation, AppOpenAdLoadCallback callback) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (filled) {
                callback.onAppOpenAdLoaded(new AppOpenAd());
            } else {
                callback.onAppOpenAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }, 500);
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView adView = new TextView(activity);
        adView.setText("Ad\n(tap to close)");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setOnClickListener(v -> {
            content.removeView(adView);
            callback.onAdDismissedFullScreenContent();
        });
        content.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
