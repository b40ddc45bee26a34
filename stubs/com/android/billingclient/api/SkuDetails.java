// Stand-in for Play Billing 3.x, a billing service.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    SkuDetails(String sku) { this.sku = sku; }
}
