/*
 * Callbacks for one interstitial showing: no ad, shown, closed, show failed.
 */
package com.galtetec.admobsdk.callBack;

public interface AdInterstitialCallBack {

    void onAdError(String errorInfo);

    void onClose();

    void onShow();

    void onShowAdError(String errorInfo);
}
