/*
 * Wraps Play Billing for the game: buying or subscribing, acknowledging, consuming, and listing
 * owned in-app purchases. Each public call goes through connect. connect builds the single static
 * BillingClient on first use, runs the call's task once setup reports OK, and otherwise hands the
 * failed result to the call's own error path. Purchase results do not return to googlePlay's
 * caller. The client's listener, onPurchasesUpdated, reports them to purchaseInterface, which
 * googlePlay sets just before launching a flow, so any update reaches only the latest purchase
 * callback.
 */
package com.galtetec.googleplaysdk.utils;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** Each call connects first; a connected client answers at once. */
public class GooglePlayUtils {

    /**
     * Values for googlePlay's type argument; queryPurchasesList only ever asks for INAPP.
     */
    public static final String INAPP = BillingClient.SkuType.INAPP;
    public static final String SUBS = BillingClient.SkuType.SUBS;

    private static final int OK = BillingClient.BillingResponseCode.OK;

    /**
     * Built once and then reused by every later call, whichever call comes first.
     */
    private static BillingClient billingClient;

    /** Told the result of the purchase flow launched last. */
    private static PlayInterface purchaseInterface;

    /**
     * Starts a connection on every call. Only the setup result chooses between task and onFailure:
     * a code other than OK skips task entirely. Errors inside task are handled by each caller's
     * own lambda.
     */
    private static void connect(Activity activity, final Runnable task, final Consumer<BillingResult> onFailure) {
        if (billingClient == null) {
            // The first caller's context is kept for the client's whole life. consumption and the
            // queries pass null, so if one of them comes first, GameConfig's activity is used.
            billingClient = BillingClient.newBuilder(activity != null ? activity : GameConfig.getActivity())
                    .setListener(GooglePlayUtils::onPurchasesUpdated).enablePendingPurchases().build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == OK) {
                    task.run();
                } else {
                    onFailure.accept(billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Utils.log("billing service disconnected");
            }
        });
    }

    /**
     * The client sends every purchase flow result here. While no purchaseInterface has been set,
     * the result is dropped without any callback.
     */
    private static void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchaseInterface == null) {
            return;
        }
        // A cancelled or failed flow gives a non-OK code, and that code goes to fail together with
        // the debug text. A null list counts as a failure even when the code is OK.
        if (billingResult.getResponseCode() != OK || purchases == null) {
            purchaseInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
            return;
        }
        // Each purchase in the list is reported on its own, so one update can call succ or fail
        // several times. A PENDING purchase goes to fail with its purchase state as the code.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchaseInterface.succ(purchase);
            } else {
                purchaseInterface.fail(purchase.getPurchaseState(), "purchase not completed: " + purchase.getSku());
            }
        }
    }

    /**
     * productId is looked up before any flow opens, so an unknown id, or one of the wrong type,
     * fails at once. A found product's result comes later through onPurchasesUpdated, not through
     * this call.
     */
    public static void googlePlay(final Activity activity, final String productId, final String type, final PlayInterface playInterface, final String obfuscatedAccountId) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(productId)).setType(type).build();
        connect(activity, () -> billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // An OK reply can still hold no details, so empty and null lists fail too. Every such
            // case reports ITEM_UNAVAILABLE, not the actual response code.
            if (result.getResponseCode() != OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                playInterface.fail(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "product not found: " + productId);
                return;
            }
            // Set only once the product is found, so a failed lookup leaves the earlier callback
            // in place.
            purchaseInterface = playInterface;
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0))
                    .setObfuscatedAccountId(obfuscatedAccountId).build());
        }), result -> playInterface.fail(result.getResponseCode(), result.getDebugMessage()));
    }

    /**
     * Consumes by token so the item can be bought again. Setup failures and a non-OK consume both
     * reach onError with only the debug text, not the code.
     */
    public static void consumption(final String purchaseToken, final ConsumptionInterface consumptionInterface) {
        connect(null, () -> billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), (result, token) -> {
            if (result.getResponseCode() == OK) {
                consumptionInterface.successful();
            } else {
                consumptionInterface.onError(result.getDebugMessage());
            }
        }), result -> consumptionInterface.onError(result.getDebugMessage()));
    }

    /**
     * Lists INAPP purchases only, so subscriptions never appear here.
     */
    public static void queryPurchasesList(final PurchasesResultInterface resultInterface) {
        connect(null, () -> {
            // queryPurchases is synchronous in this Billing API, so its result is read right after
            // setup, inside task.
            Purchase.PurchasesResult result = billingClient.queryPurchases(INAPP);
            if (result.getBillingResult().getResponseCode() == OK) {
                resultInterface.onBillingSetupFinished(result.getPurchasesList());
            } else {
                resultInterface.onError(result.getBillingResult().getDebugMessage());
            }
        }, result -> resultInterface.onError(result.getDebugMessage()));
    }

    /**
     * Returns with no callback at all when the purchase is not PURCHASED or is already
     * acknowledged, for example a PENDING one. Otherwise it calls succ on an OK acknowledge and
     * fail on any failure.
     */
    public static void handleacknowledgePurchase(final Purchase purchase, final PlayInterface playInterface) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Shared by the setup failure and the acknowledge failure, so the caller sees fail with
        // code and text either way.
        Consumer<BillingResult> onFailure = result -> playInterface.fail(result.getResponseCode(), result.getDebugMessage());
        connect(null, () -> billingClient.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() == OK) {
                playInterface.succ(purchase);
            } else {
                onFailure.accept(result);
            }
        }), onFailure);
    }
}
