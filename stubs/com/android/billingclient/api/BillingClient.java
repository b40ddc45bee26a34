// Stand-in for Play Billing 3.x, a billing service. It answers unpaid: a purchase flow is cancelled and
// nothing is owned, unless a test called payNextPurchase(). Purchases are owned until consumed, unsigned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the library, every callback here runs at once on the calling thread, and purchases live
 * in one static map shared by all clients.
 */
public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }
    /** The owned purchases' JSON fields by token. */
    private static final Map<String, Map<String, Object>> owned = new LinkedHashMap<>();
    private static boolean paysNext;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    public static void payNextPurchase() { paysNext = true; }
    public static BillingClient newBuilder(Context context) { return new BillingClient(); }
    public BillingClient setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        return this;
    }
    public BillingClient enablePendingPurchases() { return this; }
    public BillingClient build() { return this; }
    public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)); }
    /**
     * Every non-empty SKU gets details without the store lookup the library makes.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (!sku.isEmpty()) {
                found.add(new SkuDetails(sku));
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paysNext) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            paysNext = false;
            String token = UUID.randomUUID().toString();
            Map<String, Object> info = new HashMap<>(Map.of("productId", params.skuDetails.sku, "purchaseToken", token,
                    "purchaseState", 0, "obfuscatedAccountId", params.obfuscatedAccountId));
            owned.put(token, info);
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(purchase(info)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean wasOwned = owned.remove(params.purchaseToken) != null;
        listener.onConsumeResponse(new BillingResult(wasOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Map<String, Object> info = owned.get(params.purchaseToken);
        if (info != null) {
            info.put("acknowledged", true);
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(info != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }
    /**
     * skuType is ignored, so owned purchases of both types come back, where the library returns
     * only that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        owned.values().forEach(info -> purchases.add(purchase(info)));
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases);
    }
    private static Purchase purchase(Map<String, Object> info) {
        try { return new Purchase(new JSONObject(info).toString(), ""); } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
