// Stand-in for Facebook Audience Network (not served here). A load answers "no fill" on the main
// looper after 500 ms unless a test has called setFillForTest(true); a filled ad carries plain text.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private static boolean fill;
    private NativeAdListener listener;

    public static void setFillForTest(boolean fill) {
        NativeAd.fill = fill;
    }

    /**
     * Both arguments are ignored; the placement id never reaches a load.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (filled) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill"));
            }
        }, 500);
    }

    public String getAdHeadline() {
        return "Ad title";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }
}
