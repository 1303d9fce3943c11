/*
 * Robolectric tests that drive the splash, main, purchase and emulator screens. Before each test,
 * RxJava's computation work runs on a TestScheduler that only moves when advanced, IO work runs on
 * the calling thread, and fill is off for both ad kinds so each test opts in. runFor advances that
 * scheduler and the main looper together, which is how the splash's timing is asserted. logged
 * requires an event under both analytics log tags. Purchases go through a BillingClient that
 * cancels every flow unless approveNextPurchaseForTest was called first, and it keeps bought
 * products in its own preferences.
 */
package com.android.minhvu.verticalseekbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.minhvu.utils.AppPreference;
import com.android.minhvu.verticalseekbar.play.EmulatorActivityUpdate;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final TestScheduler scheduler = new TestScheduler();
    /**
     * Uses the same "app_preference" file as the app, so flags set here are the ones the screens
     * read.
     */
    private final AppPreference preference = AppPreference.getInstance(RuntimeEnvironment.getApplication());
    private MediaPlayer player;

    @Before
    public void setUp() {
        // Timers that run on the computation scheduler advance only when runFor moves this
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppOpenAd.setFillForTest(false);
        NativeAd.setFillForTest(false);
    }

    @After
    public void tearDown() {
        // Resets the Rx handlers and Glide's shared state so that neither carries over into the
        // next test.
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    // With idleOnly, the ads' delayed answers wait.
    private void runFor(long millis, boolean idleOnly) {
        // Works in 20 ms steps, rounding up: runFor(1000) is 50 steps, and runFor(1010) is 51
        // steps, or 1020 ms.
        for (long t = 0; t < millis; t += 20) {
            scheduler.advanceTimeBy(20, TimeUnit.MILLISECONDS);
            // idleFor(0) runs only main-looper tasks that are already due, while the Rx clock
            // still moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleOnly ? 0 : 20));
        }
    }

    private void click(View view) {
        view.performClick();
        // Idles after the click so that work posted to the main looper, such as billing answers,
        // lands before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void assertMainStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the record, and the splash must also be
        // finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static boolean logged(String event) {
        // Both tags must carry the event; if either one lacks it, the result is false.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals(event))
                && ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(log -> log.msg.equals(event));
    }

    @Test
    public void removedAdsGoesStraightToMainWithoutLoadingAnAd() {
        // App-open fill is on here, yet Main is expected at once and adStatus is expected to stay
        // 0 after 1 s, so no ad is fetched. A second start is expected to bring COUNT_STARTAPP to
        // 2.
        preference.setKeyRate("EXTRA_REMOVE_ADS", true);
        AppOpenAd.setFillForTest(true);
        SplashActivity splash = startSplash();
        assertMainStarted(splash);
        runFor(1000, false);
        assertEquals(0, ((HairClipApplication) splash.getApplication()).getSplashAdsManager().getAdStatus());
        assertTrue(logged("SplashScr_Show"));
        startSplash();
        assertEquals(2, preference.getKeyStartApp("COUNT_STARTAPP", 0));
    }

    @Test
    public void noNetworkHidesLoadingAndOpensMainAfterTwoSeconds() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = startSplash();
        // Nothing is started at 1900 ms; at 2000 ms the spinner hides and Main opens.
        runFor(1900, false);
        assertNull(shadowOf(splash).getNextStartedActivity());
        runFor(100, false);
        assertEquals(View.INVISIBLE, splash.pbLoading.getVisibility());
        assertMainStarted(splash);
    }

    @Test
    public void appOpenAdShowsAndClosingItOpensMain() {
        AppOpenAd.setFillForTest(true);
        SplashActivity splash = startSplash();
        runFor(600, false);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertMainStarted(splash);
    }

    @Test
    public void nativeAdShowsWhenAppOpenFailsAndEachButtonOpensMain() {
        NativeAd.setFillForTest(true);
        // A fresh splash for each button, since the first one finishes once Main starts.
        for (int button : new int[] {R.id.btnClose, R.id.btn_go_to_app}) {
            SplashActivity splash = startSplash();
            // By 1600 ms the app-open request has failed and the filled native ad is expected to
            // be on screen with both buttons showing.
            runFor(1600, false);
            assertEquals("Ad title", ((TextView) splash.layoutAds.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals(View.VISIBLE, splash.imgClose.getVisibility());
            assertEquals(View.VISIBLE, splash.btnGoToApp.getVisibility());
            assertNull(shadowOf(splash).getNextStartedActivity());
            click(splash, button);
            assertMainStarted(splash);
        }
        assertTrue(logged("Gotoapp_Click"));
    }

    @Test
    public void noAdFillsOpensMain() {
        SplashActivity splash = startSplash();
        runFor(1100, false);
        assertMainStarted(splash);
    }

    @Test
    public void backWaitsForTheCountThatOpensMainWhenAdsDoNotAnswer() {
        SplashActivity splash = startSplash();
        splash.onBackPressed();
        // With idleOnly, the ads never answer. After back, the splash is still open at 7980 ms and
        // opens Main at 8000 ms, so back does not close it early.
        runFor(7980, true);
        assertFalse(splash.isFinishing());
        runFor(20, true);
        assertEquals(View.INVISIBLE, splash.pbLoading.getVisibility());
        assertMainStarted(splash);
    }

    private Intent clickOnMain(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private PurcharseActivity openPurchase() {
        // Built from the intent that Main started, so the screen gets the "main" extra.
        PurcharseActivity purchase = Robolectric.buildActivity(PurcharseActivity.class, clickOnMain(R.id.btn_remove_ads)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return purchase;
    }

    @Test
    public void purchaseShowsImageAndPricesFromTheStore() throws InterruptedException {
        PurcharseActivity purchase = openPurchase();
        // Prices come from the billing catalogue: removed_ads at $1.99 as the sale price and
        // key_price_temp at $4.99 struck through.
        assertEquals("$1.99", purchase.txtPriceSale.getText().toString());
        assertEquals("$4.99", purchase.txtPriceOrigin.getText().toString());
        assertTrue((purchase.txtPriceOrigin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(logged("iapscr_show"));
        // Waits up to 200 × 10 ms, about 2 s, of real time for the image, because Glide decodes
        // off the main thread; idle then delivers the result.
        for (int i = 0; i < 200 && purchase.imIAP.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(purchase.imIAP.getDrawable());
    }

    @Test
    public void buyingUnlocksNothingOnAnUnpaidStoreAndRemovesAdsWhenLetThrough() {
        PurcharseActivity purchase = openPurchase();
        // The first buy is cancelled, so the flag stays false. After approval, the OK answer sets
        // the flag, and the splash then goes straight to Main.
        click(purchase, R.id.btn_buy_now);
        assertFalse(preference.getKeyRate("EXTRA_REMOVE_ADS", false));
        assertTrue(logged("iap_iconbuynow_Click"));
        assertFalse(logged("Iconremoveads_Purchased"));
        BillingClient.approveNextPurchaseForTest();
        click(purchase, R.id.btn_buy_now);
        assertTrue(preference.getKeyRate("EXTRA_REMOVE_ADS", false));
        assertTrue(logged("Iconremoveads_Purchased"));
        assertMainStarted(startSplash());
    }

    @Test
    public void purchaseScreenRestoresAnEarlierPurchaseOrClearsTheFlag() {
        preference.setKeyRate("EXTRA_REMOVE_ADS", true);
        // With the flag true but nothing owned in the store, opening the screen clears the flag.
        // After an approved buy, the store keeps removed_ads, so reopening with the flag false
        // restores it.
        openPurchase();
        assertFalse(preference.getKeyRate("EXTRA_REMOVE_ADS", true));
        BillingClient.approveNextPurchaseForTest();
        click(openPurchase(), R.id.btn_buy_now);
        preference.setKeyRate("EXTRA_REMOVE_ADS", false);
        openPurchase();
        assertTrue(preference.getKeyRate("EXTRA_REMOVE_ADS", false));
    }

    @Test
    public void buyingBeforeBillingIsReadyShowsAToast() {
        // Only create() runs, and the billing connection answer sits unrun on the main looper when
        // the click happens, so billing is not ready yet.
        click(Robolectric.buildActivity(PurcharseActivity.class, clickOnMain(R.id.btn_remove_ads)).create().get(), R.id.btn_buy_now);
        assertEquals("Billing not ready. Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseBackClosesTheScreen() {
        PurcharseActivity purchase = openPurchase();
        click(purchase, R.id.ic_back);
        assertTrue(purchase.isFinishing());
        assertTrue(logged("iap_iconback_Click"));
    }

    @Test
    public void mainScreenOpensEmulatorAndPurchase() {
        assertEquals(EmulatorActivityUpdate.class.getName(), clickOnMain(R.id.btn_emulator).getComponent().getClassName());
        Intent purchase = clickOnMain(R.id.btn_remove_ads);
        assertEquals(PurcharseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("main", purchase.getStringExtra("key_purcharse"));
    }

    private EmulatorActivityUpdate openEmulator(long millis) {
        // Lets ShadowMediaPlayer accept any data source; the create listener keeps the player that
        // the activity makes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        EmulatorActivityUpdate emulator = Robolectric.buildActivity(EmulatorActivityUpdate.class, clickOnMain(R.id.btn_emulator)).setup().get();
        // Idles for millis so that ad answers due within that time arrive; tests that are not
        // about ads pass 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return emulator;
    }

    @Test
    public void clipperSoundLoopsAndTheAudioSwitchTurnsItOffAndOn() {
        ImageView audio = openEmulator(0).findViewById(R.id.im_audio);
        assertTrue(player.isPlaying() && player.isLooping());
        click(audio);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_audio_off, shadowOf(audio.getDrawable()).getCreatedFromResId());
        click(audio);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_audio_on, shadowOf(audio.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tutorialShowsOnFirstOpenAfterStartAndOnItsButtonAndHidesWhenTapped() {
        preference.setKeyRate("EXTRA_REMOVE_ADS", true);
        // Starting the splash sets the start flag the emulator reads. With ads removed, the splash
        // goes straight to Main.
        startSplash();
        View tutorial = openEmulator(0).findViewById(R.id.tutorial_view);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        click(tutorial);
        assertEquals(View.GONE, tutorial.getVisibility());
        EmulatorActivityUpdate second = openEmulator(0);
        assertEquals(View.GONE, second.findViewById(R.id.tutorial_view).getVisibility());
        click(second, R.id.ic_tutorial);
        assertEquals(View.VISIBLE, second.findViewById(R.id.tutorial_view).getVisibility());
    }

    @Test
    public void emulatorBackClosesTheScreen() {
        EmulatorActivityUpdate emulator = openEmulator(0);
        click(emulator, R.id.img_back);
        assertTrue(emulator.isFinishing());
    }

    @Test
    public void adAreaShowsAFilledNativeAdAndHidesWithoutOneOrWhenAdsAreRemoved() {
        // Without fill, the error hides the banner within 500 ms; with fill, the container ends up
        // with one inflated child.
        assertEquals(View.GONE, openEmulator(500).findViewById(R.id.layoutBannerAds).getVisibility());
        NativeAd.setFillForTest(true);
        EmulatorActivityUpdate filled = openEmulator(500);
        assertEquals(View.VISIBLE, filled.findViewById(R.id.layoutBannerAds).getVisibility());
        assertEquals(1, ((ViewGroup) filled.findViewById(R.id.native_banner_ad_container_setting)).getChildCount());
        preference.setKeyRate("EXTRA_REMOVE_ADS", true);
        assertEquals(View.GONE, openEmulator(500).findViewById(R.id.layoutBannerAds).getVisibility());
    }
}
