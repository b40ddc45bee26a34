// Stand-in for Play Billing 3.x, a billing service.
package com.android.billingclient.api;

/**
 * Builder calls return this same object, while Play Billing uses a separate Builder class.
 */
public class BillingFlowParams {
    SkuDetails skuDetails;
    String obfuscatedAccountId;
    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
    public BillingFlowParams setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }
    public BillingFlowParams setObfuscatedAccountId(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        return this;
    }
    public BillingFlowParams build() { return this; }
}
