/*
 * Purchase outcome: the purchase, or a response code or purchase state with text.
 */
package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

public interface PlayInterface {

    void succ(Purchase purchase);

    void fail(int error, String errorMsg);
}
