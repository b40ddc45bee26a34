/*
 * Receives owned in-app purchases, or the error text if connecting or querying fails.
 */
package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResultInterface {

    void onError(String error);

    void onBillingSetupFinished(List<Purchase> purchases);
}
