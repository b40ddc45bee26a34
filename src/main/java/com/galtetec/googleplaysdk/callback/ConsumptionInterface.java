/*
 * Told whether consuming a purchase token worked, or given the error text.
 */
package com.galtetec.googleplaysdk.callback;

public interface ConsumptionInterface {

    void successful();

    void onError(String error);
}
