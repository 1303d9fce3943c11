// Stand-in for the Play Billing Library 1.x (not served here): the product to buy; its own builder.
package com.android.billingclient.api;

public class BillingFlowParams {
    String sku;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSku(String sku) {
        this.sku = sku;
        return this;
    }

    /**
     * Ignored here; the library keeps the type.
     */
    public BillingFlowParams setType(String type) {
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
