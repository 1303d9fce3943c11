// Stand-in for the Play Billing Library 1.x (not served here). It answers as a store would, on the
// main looper: details come for each asked product in its catalogue, in the order asked; nothing is
// paid for, and a billing flow ends cancelled unless a test has called approveNextPurchaseForTest(),
// when the product is bought and kept in the store's records on this device. Its own builder.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {
    private static final Map<String, String> CATALOGUE = Map.of("key_price_temp", "$4.99", "removed_ads", "$1.99");
    private static boolean approveNextPurchase;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences store;
    private PurchasesUpdatedListener listener;
    private boolean ready;

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static void approveNextPurchaseForTest() {
        approveNextPurchase = true;
    }

    private BillingClient(Context context) {
        store = context.getSharedPreferences("billing_store", Context.MODE_PRIVATE);
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient(context);
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The type is ignored here; the library returns only purchases of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : store.getStringSet("owned", Collections.emptySet())) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            if (CATALOGUE.containsKey(sku)) {
                details.add(new SkuDetails(sku, CATALOGUE.get(sku)));
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    /**
     * No readiness check here; the library answers SERVICE_DISCONNECTED before setup ends.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean approved = approveNextPurchase;
        approveNextPurchase = false;
        if (approved) {
            Set<String> owned = new HashSet<>(store.getStringSet("owned", Collections.emptySet()));
            owned.add(params.sku);
            store.edit().putStringSet("owned", owned).apply();
        }
        handler.post(() -> listener.onPurchasesUpdated(approved ? BillingResponse.OK : BillingResponse.USER_CANCELED,
                approved ? Collections.singletonList(new Purchase(params.sku)) : null));
        return BillingResponse.OK;
    }
}
