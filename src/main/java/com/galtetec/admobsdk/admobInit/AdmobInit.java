/*
 * Starts the ad SDKs the game uses and the first AdMob loads. The one instance from getInstance
 * offers calls that return this, so they chain. admobInit starts AdMob. rewardVideoAdId and
 * interstitialAdId store an ad unit id and have AdmobUtils load an ad for it. These calls read the
 * activity from GameConfig, so setActivity has to run before them. TTadInit and isInit start
 * Pangle and IronSource, and onPause and onResume pass the activity lifecycle on to IronSource.
 */
package com.galtetec.admobsdk.admobInit;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

public class AdmobInit {

    private static AdmobInit admobInit;

    private String rewardVideoAdId;
    private String interstitialAdId;
    private String isRewardVideoAdId;
    private String isInterstitialAdId;

    public static AdmobInit getInstance() {
        if (admobInit == null) {
            admobInit = new AdmobInit();
        }
        return admobInit;
    }

    /**
     * Takes its context as an argument, unlike the AdMob and IronSource starts, which use
     * GameConfig's activity.
     */
    public void TTadInit(String appId, String appName, Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(appName).build());
    }

    public AdmobInit admobInit() {
        MobileAds.initialize(GameConfig.getActivity());
        return this;
    }

    /**
     * The load is asynchronous, so the ad is usually not ready when this returns.
     */
    public AdmobInit rewardVideoAdId(String rewardVideoAdId) {
        this.rewardVideoAdId = rewardVideoAdId;
        AdmobUtils.loadRewardedVideoAd(rewardVideoAdId);
        return this;
    }

    public AdmobInit interstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
        AdmobUtils.loadInterstitialAd(interstitialAdId);
        return this;
    }

    public void isInit(String appKey) {
        IronSource.init(GameConfig.getActivity(), appKey);
    }

    /**
     * Stores the id only; unlike rewardVideoAdId, nothing is loaded.
     */
    public void isRewardVideoAdId(String isRewardVideoAdId) {
        this.isRewardVideoAdId = isRewardVideoAdId;
    }

    public void isInterstitialAdId(String isInterstitialAdId) {
        this.isInterstitialAdId = isInterstitialAdId;
    }

    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }
}
