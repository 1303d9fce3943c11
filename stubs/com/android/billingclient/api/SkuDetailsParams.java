// Stand-in for the Play Billing Library 1.x (not served here): the products whose details are asked for; its own builder.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skusList;

    public static SkuDetailsParams newBuilder() {
        return new SkuDetailsParams();
    }

    public SkuDetailsParams setSkusList(List<String> skusList) {
        this.skusList = skusList;
        return this;
    }

    /**
     * Ignored here; the library sends the type.
     */
    public SkuDetailsParams setType(String type) {
        return this;
    }

    public SkuDetailsParams build() {
        return this;
    }
}
