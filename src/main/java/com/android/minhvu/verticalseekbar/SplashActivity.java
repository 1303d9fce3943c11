/*
 * Runs the launch splash screen: it counts app starts, then either goes straight to MainActivity
 * or waits for a splash ad. Users with the EXTRA_REMOVE_ADS flag skip at once, and without a
 * network the screen waits two seconds and then skips. Otherwise two RxJava interval timers start:
 * one animates the loading bar and dots, and one polls the application's SplashAdsManager.
 * Depending on the ad status, the poller shows an app-open ad, places a native ad with close and
 * go-to-app buttons, or skips. It ends after 100 ticks. Each path to the main screen goes through
 * skip, which stops the poller and clears the task above MainActivity.
 */
package com.android.minhvu.verticalseekbar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.minhvu.utils.AppPreference;
import com.android.minhvu.utils.ads.SplashAdsManager;
import com.android.minhvu.verticalseekbar.play.CheckEmulator;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.btnClose)
    ImageView imgClose;
    @BindView(R.id.icon_text)
    ImageView icon_text;
    @BindView(R.id.img_child)
    ImageView icon_child;
    @BindView(R.id.img_bg)
    ImageView mask_group_1_2;
    @BindView(R.id.btn_go_to_app)
    Button btnGoToApp;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;
    @BindView(R.id.txt_loading)
    TextView txtLoading;
    @BindView(R.id.txt_point)
    TextView txtPoint;
    private Disposable disposable;
    private int countTime = 0;
    private int progress = 0;
    /**
     * Counts poll ticks; 100 ends the countdown. disposeObservable also sets it to 100, which
     * onBackPressed reads as finished.
     */
    private int countDownProgress = 0;

    TextView tvCountTimer;

    ImageView btnClose;
    private int height;

    /**
     * Static, so the dot animation keeps its place across calls, cycling from -1 through 2 and
     * wrapping.
     */
    private static int pointAmount = -1;
    private View view;

    private SplashAdsManager splashAdsManager;

    private static final String ID_ADS_FACEBOOK = "YOUR_FACEBOOK_PLACEMENT_ID";
    private Disposable disposableLoading;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.icon_text).into(icon_text);
        Glide.with(this).load(R.drawable.icon_child).into(icon_child);
        Glide.with(this).load(R.drawable.mask_group_1_2).into(mask_group_1_2);
        logger = AppEventsLogger.newLogger(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        txtPoint.setText("...");
        // The bar maxes out at 70, which is seven seconds at one step per 100 ms; the ad poll runs
        // up to 100 ticks of 80 ms, which is eight seconds.
        pbLoading.setMax(70);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("SplashScr_Show", new Bundle());
        logger.logEvent("SplashScr_Show");
        // The ad manager comes from the application object rather than this screen, and its status
        // is read by polling.
        splashAdsManager = ((HairClipApplication) this.getApplication()).getSplashAdsManager();
        tvCountTimer = findViewById(R.id.tv_count_timer);
        btnClose = findViewById(R.id.btnClose);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        CheckEmulator.checkStart = true;
        isNetworkAvailable(SplashActivity.this);
        // Read with default 0, increment, write back, so the first launch stores 1.
        int count = AppPreference.getInstance(this).getKeyStartApp("COUNT_STARTAPP", 0);
        count++;
        AppPreference.getInstance(this).setKeyStartApp("COUNT_STARTAPP", count);
        // A bought ad removal bypasses all loading and ads.
        if (AppPreference.getInstance(SplashActivity.this).getKeyRate("EXTRA_REMOVE_ADS", false)) {
            skip();
        } else {
            if (!AppPreference.getInstance(SplashActivity.this).getKeyRate("EXTRA_REMOVE_ADS", false)) {
                if (!isNetworkAvailable(SplashActivity.this)) {
                    // Without connectivity the screen stays two seconds, hides the loading text
                    // and opens the main screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            skip();
                        }
                    }, 2000);
                } else {
                    startLoadingAds();

                    // 0: initial, 1: show ad, 2: facebook native , 3 : cross promotion
                    if (splashAdsManager.getAdStatus() == 0) {
                        // Only a manager still in its initial state starts a fetch, so a fetch
                        // already under way or finished isn't repeated.
                        splashAdsManager.fetchAdSplash();
                    }
                    countDown();
                }
            }
        }
    }

    /**
     * Polls every 80 ms and handles results on the main thread. At 100 ticks it stops, and it
     * skips only if the splash is still in front. Before that, status 1 with the splash in front
     * stops polling and shows the app-open ad. Status 2 places the native ad, and onNativeAdLoaded
     * then stops polling. Status 3 skips, and an error in the stream also skips.
     */
    private void countDown() {
        disposable = Observable.interval(80, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    countDownProgress++;
                    if (countDownProgress >= 100) {
                        disposeObservable();
                        hideLoadingView();
                        if (splashAdsManager.isSplashInForeground()) {
                            skip();
                        }
                    } else if (splashAdsManager.isSplashInForeground() && splashAdsManager.getAdStatus() == 1) {
                        disposeObservable();
                        hideLoadingView();
                        splashAdsManager.showAppOpenAds();
                    } else if (splashAdsManager.getAdStatus() == 2) {
                        hideLoadingView();
                        onNativeAdLoaded(splashAdsManager.getFacebookAdsView());
                    } else if (splashAdsManager.getAdStatus() == 3) {
                        skip();
                    }
                }, throwable -> skip());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void setMarginTopButton() {
        int border = 2000;
        int marginBottom = 140;
        int width = 480;
        int height = 170;
        if (this.height >= border) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = marginBottom;
            params.height = height;
            params.width = width;
            btnGoToApp.setLayoutParams(params);
        }
    }

    /**
     * Forcing the counter to 100 also marks the splash as done for onBackPressed, even when no
     * timer was started.
     */
    private void disposeObservable() {
        countDownProgress = 100;
        if (disposable != null)
            disposable.dispose();
    }

    public void skip() {
        disposeObservable();
        // show main
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP opens the main screen, and finish drops the splash so back
        // doesn't return to it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the countdown runs; afterwards it opens the main screen instead of
        // closing the app.
        if (countDownProgress >= 100) {
            skip();
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the native ad view and stops both timers so their ticks don't touch views after
        // destruction.
        if (layoutAds != null) {
            layoutAds.removeAllViews();
        }
        disposeObservable();
        if (disposableLoading != null) {
            disposableLoading.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btnClose, R.id.btn_go_to_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                skip();
                break;
            case R.id.btn_go_to_app:
                mFirebaseAnalytics.logEvent("Gotoapp_Click", new Bundle());
                logger.logEvent("Gotoapp_Click");
                skip();
                break;
        }
    }

    /**
     * Each call advances the static counter: 0 gives three spaces, 1 one dot, 2 two dots, and 3
     * gives three dots and resets to -1. A cycle therefore takes four calls, and every string is
     * three characters wide so the text doesn't shift.
     */
    public static String getPointLoading() {
        String response = "";
        pointAmount++;
        switch (pointAmount) {
            case 0:
                response = "   ";
                break;
            case 1:
                response = ".  ";
                break;
            case 2:
                response = ".. ";
                break;
            default:
                response = "...";
                pointAmount = -1;
                break;
        }
        return response;
    }

    //for native ads
    public void onNativeAdLoaded(NativeAdLayout nativeAd) {
        // Stops polling first so later status-2 ticks don't add the ad view again.
        disposeObservable();
        layoutAds.removeAllViews();
        layoutAds.addView(nativeAd);
        // inflate ads view
        splashAdsManager.inflateFacebookAd();
        // The close and go-to-app buttons appear half a second after the ad is placed.
        new Handler().postDelayed(() -> {
            hideLoadingView();
            imgClose.setVisibility(View.VISIBLE);
            btnGoToApp.setVisibility(View.VISIBLE);
        }, 500);
    }

    public void onCrossLoaded() {
        disposeObservable();
    }


    /**
     * On Android 10 and later, a Wi-Fi, Ethernet or cellular transport on the active network gives
     * true. Other transports fall through to the NetworkInfo check, which is the only check on
     * earlier versions. A null context, service, network or capabilities gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities == null) return false;
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("TAG", "isNetworkAvailable: TRANSPORT_WIFI");
                return true;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("TAG", "isNetworkAvailable: TRANSPORT_ETHERNET");
                return true;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("TAG", "isNetworkAvailable: TRANSPORT_3G_4G_5G");
                return true;
            }

        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    private void startLoadingAds() {
        disposableLoading = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // The counter keeps growing while the bar stops at its max of 70. The dots
                    // change on every fifth tick, which is every half second.
                    progress++;
                    pbLoading.setProgress(progress);
                    if (progress % 5 == 0) {
                        txtPoint.setText(getPointLoading());
                    }
                }, throwable -> {

                });
    }

    /**
     * INVISIBLE keeps the views' space, so the layout around them doesn't move.
     */
    private void hideLoadingView() {
        pbLoading.setVisibility(View.INVISIBLE);
        txtLoading.setVisibility(View.INVISIBLE);
        txtPoint.setVisibility(View.INVISIBLE);
    }
}
