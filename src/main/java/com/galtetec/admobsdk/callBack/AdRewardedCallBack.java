/*
 * Callbacks for one rewarded showing; onReward gets no amount or type.
 */
package com.galtetec.admobsdk.callBack;

public interface AdRewardedCallBack {

    void onAdError(String errorInfo);

    void onClose();

    void onReward();

    void onShow();

    void onShowError(String errorInfo);
}
