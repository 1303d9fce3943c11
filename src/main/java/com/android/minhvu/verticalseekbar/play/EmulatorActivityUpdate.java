/*
 * Full-screen clipper screen. It loops the clipper sound while it is resumed and the audio switch
 * is on, and shows the tutorial on the first open after each start or when its button is tapped.
 * Unless the remove-ads flag is set, it asks the shared SplashAdsManager for a Facebook native ad
 * and fills the banner container with it, and it hides the banner area on error. The MediaPlayer
 * is created in onCreate, paused in onPause and released in onDestroy, so it lives exactly as long
 * as the activity.
 */
package com.android.minhvu.verticalseekbar.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.minhvu.utils.AppPreference;
import com.android.minhvu.utils.ads.SplashAdsManager;
import com.android.minhvu.verticalseekbar.HairClipApplication;
import com.android.minhvu.verticalseekbar.R;
import com.eco.tutorial_view.TutorialView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public class EmulatorActivityUpdate extends AppCompatActivity {
    @BindView(R.id.layoutBannerAds)
    RelativeLayout layoutBannerAds;
    @BindView(R.id.layout_ads)
    RelativeLayout layoutContainer;
    @BindView(R.id.native_banner_ad_container_setting)
    NativeAdLayout nativeAdLayout;
    @BindView(R.id.im_audio)
    ImageView imAudio;
    @BindView(R.id.img_bg_cliper)
    ImageView imgBgCliper;
    @BindView(R.id.ic_tutorial)
    ImageView btnTutorial;
    @BindView(R.id.tutorial_view)
    TutorialView tutorialView;
    @BindView(R.id.im_view)
    ImageView imView;
    MediaPlayer mediaPlayer;
    /**
     * Lasts only as long as this instance. It starts on, and onResume starts playback only while
     * it is on.
     */
    private boolean audioOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emulator_update);
        // Must follow setContentView, because the bound fields read from the inflated layout;
        // every later use of those fields depends on this call.
        ButterKnife.bind(this);
        mediaPlayer = MediaPlayer.create(this, R.raw.clipper_sound);
        mediaPlayer.setLooping(true);
        if (CheckEmulator.checkStart) {
            // The flag is cleared at once, so later opens during the same start leave the tutorial
            // hidden until its button is tapped.
            CheckEmulator.checkStart = false;
            tutorialView.setVisibility(View.VISIBLE);
        }
        // This is the same flag the purchase flow sets; when it is true, no ad request is made at
        // all.
        if (AppPreference.getInstance(this).getKeyRate("EXTRA_REMOVE_ADS", false)) {
            layoutBannerAds.setVisibility(View.GONE);
        } else {
            ((HairClipApplication) getApplication()).getSplashAdsManager().loadFacebookAd(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Fills the container bound from this screen's layout, not the manager's own
                    // view, and does so once per activity, which leaves it one child.
                    SplashAdsManager.inflateFacebookAd((NativeAd) ad, nativeAdLayout);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    layoutBannerAds.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where playback first begins.
        if (audioOn) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // Released before super, after which the player must not be used again; onPause has
        // already paused it.
        mediaPlayer.release();
        super.onDestroy();
    }

    @OnClick({R.id.im_audio, R.id.ic_tutorial, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_audio:
                // The switch changes playback and the icon together, so the icon always shows the
                // current state.
                audioOn = !audioOn;
                if (audioOn) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
                imAudio.setImageResource(audioOn ? R.drawable.ic_audio_on : R.drawable.ic_audio_off);
                break;
            case R.id.ic_tutorial:
                tutorialView.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
