/*
 * Shows a full-screen in-app purchase screen for removing ads, backed by a Play Billing client.
 * onCreate binds the views and starts the billing connection. Once setup finishes, owned purchases
 * set or clear the EXTRA_REMOVE_ADS preference, and only then are prices queried and shown: the
 * item at position 1 as the sale price and the one at position 0 struck through as the original.
 * Tapping buy queries the same two SKUs again and launches the purchase flow for the item at
 * position 1; the result comes back through onPurchasesUpdated, which stores the flag and logs
 * analytics. Screen views and clicks are logged to both Firebase Analytics and the Facebook event
 * logger.
 */
package com.android.minhvu.verticalseekbar;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.minhvu.utils.AppPreference;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

public class PurcharseActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.btn_buy_now)
    TextView btnBuyNow;
    @BindView(R.id.txt_price_sale)
    TextView txtPriceSale;
    @BindView(R.id.txt_price_origin)
    TextView txtPriceOrigin;
    @BindView(R.id.im_iap)
    ImageView imIAP;
    String data;
    private String IAP_PURCHASED = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger logger;
    /**
     * One billing client serves the setup, price and purchase paths; this activity is its
     * listener, so purchase results arrive in onPurchasesUpdated.
     */
    private BillingClient billingClientAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_purcharse);
        // Must follow setContentView so the annotated fields find their views; the billing
        // callbacks later write prices into these fields.
        ButterKnife.bind(this);
        logger = AppEventsLogger.newLogger(this);
        // The connection is asynchronous, so prices are fetched from its setup callback rather
        // than here; getPriceFromServer does nothing while the client is not ready.
        setUpBillingClient();
        Glide.with(this).load(R.drawable.im_iap).into(imIAP);
       data = getIntent().getStringExtra("key_purcharse");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("iapscr_show", new Bundle());
        logger.logEvent("iapscr_show");
    }

    private void setUpBillingClient() {
        billingClientAll = BillingClient.newBuilder(this)
                .setListener(this)
                .build();
        billingClientAll.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponse) {

                // Reads purchases the client already knows about, so an earlier buyer gets ads
                // removed without buying again.
                Purchase.PurchasesResult result = billingClientAll.queryPurchases(BillingClient.SkuType.INAPP);
                List<Purchase> purchaseList = result.getPurchasesList();
                // Each owned SKU whose id contains "removed_ads" sets the flag, and other owned
                // items leave it unchanged. A null or empty list clears it.
                if (purchaseList != null && purchaseList.size() > 0) {
                    for (int i = 0; i < purchaseList.size(); i++) {
                        if (purchaseList.get(i).getSku().contains("removed_ads")) {
                            AppPreference.getInstance(PurcharseActivity.this).setKeyRate("EXTRA_REMOVE_ADS", true);
                        }
                    }
                } else {
                    AppPreference.getInstance(PurcharseActivity.this).setKeyRate("EXTRA_REMOVE_ADS", false);
                }
                // Called from the setup callback, so the isReady check inside normally passes.
                getPriceFromServer();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void getPriceFromServer() {

        if (billingClientAll.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("key_price_temp", "removed_ads"))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClientAll.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    // The display depends on the order the query returns: position 1 becomes the
                    // sale price and position 0 the struck-through original. A failed or empty
                    // response leaves both texts unchanged.
                    if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                        txtPriceSale.setText(skuDetailsList.get(1).getPrice());
                        dashPriceOld(skuDetailsList.get(0).getPrice());
                    }
                }
            });
        }

    }

    private void dashPriceOld(String price) {
        txtPriceOrigin.setText(price);
        // ORs the strike-through bit into the existing paint flags so bits already set stay on; a
        // repeat call changes nothing.
        txtPriceOrigin.setPaintFlags(txtPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fetches SKU details on every tap instead of caching them, then launches the purchase flow
     * for the item at position 1. A client that isn't ready, or a non-OK response, shows a retry
     * toast; an OK response with no items does nothing.
     */
    private void buyRemoveAds() {
        if (billingClientAll.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("key_price_temp", "removed_ads"))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClientAll.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(skuDetailsList.get(1).getSku())
                                    .setType(BillingClient.SkuType.INAPP)
                                    .build();
                            billingClientAll.launchBillingFlow(PurcharseActivity.this, flowParams);
                        }
                    } else {
                        Toast.makeText(PurcharseActivity.this, "Billing not ready. Please try again!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(PurcharseActivity.this, "Billing not ready. Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the outcome of the flow launched by buyRemoveAds. On OK with at least one purchase,
     * each SKU containing "removed_ads" sets the flag. The purchased event is logged once per
     * callback, whichever SKUs were bought; any other response changes nothing.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                if (purchases.get(i).getSku().contains("removed_ads")) {
                    AppPreference.getInstance(PurcharseActivity.this).setKeyRate("EXTRA_REMOVE_ADS", true);
                }
            }
            mFirebaseAnalytics.logEvent("Iconremoveads_Purchased", new Bundle());
            logger.logEvent("Iconremoveads_Purchased");
        }
    }

    /**
     * Buy logs the click and starts buyRemoveAds; back logs the click and closes the screen.
     */
    @OnClick({R.id.ic_back, R.id.btn_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_now:
                mFirebaseAnalytics.logEvent("iap_iconbuynow_Click", new Bundle());
                logger.logEvent("iap_iconbuynow_Click");
                buyRemoveAds();
                break;
            case R.id.ic_back:
                mFirebaseAnalytics.logEvent("iap_iconback_Click", new Bundle());
                logger.logEvent("iap_iconback_Click");
                finish();
                break;
        }
    }
}
