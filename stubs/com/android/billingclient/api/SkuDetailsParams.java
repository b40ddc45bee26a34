// Stand-in for Play Billing 3.x, a billing service.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skus;
    public static SkuDetailsParams newBuilder() { return new SkuDetailsParams(); }
    public SkuDetailsParams setSkusList(List<String> skus) {
        this.skus = skus;
        return this;
    }
    /**
     * Ignored here; the library queries SKUs of this type.
     */
    public SkuDetailsParams setType(String type) { return this; }
    public SkuDetailsParams build() { return this; }
}
