/*
 * Receives the outcome of an in-app purchase validation, or its error text.
 */
package com.galtetec.appsflyersdk.callback;

public interface PlayCallback {

    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
