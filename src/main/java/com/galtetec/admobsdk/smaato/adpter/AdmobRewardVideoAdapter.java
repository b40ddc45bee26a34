/*
 * Serves Smaato rewarded interstitials to AdMob mediation as both the Adapter and the
 * MediationRewardedAd. initialize reports success at once, and loadRewardedAd checks for an
 * Activity context, reads the placement id, stores the load callback and starts a Smaato load. On
 * onAdLoaded the listener stores the ad, sets isLoadSuccess and calls onSuccess with this adapter;
 * that call returns the MediationRewardedAdCallback used for every later show-time event. showAd
 * plays the ad only when one is loaded and flagged. The shared eventListener routes Smaato events
 * to whichever AdMob callback exists at that moment.
 */
package com.galtetec.admobsdk.smaato.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.galtetec.interactivesdk.utils.Utils;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobRewardVideoAdapter extends Adapter implements MediationRewardedAd {
    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobRewardVideoAdapter";
    /**
     * Set in loadRewardedAd and used for the onSuccess or onFailure outcome of the load.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mAdmobAdLoadCallback;
    /**
     * Stays null until onSuccess returns it. Click, start, reward and close events are dropped
     * while it is null.
     */
    private MediationRewardedAdCallback mAdmobRewardedAdCallback;

    private RewardedInterstitialAd rewardedAd;

    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionStr = SmaatoSdk.getVersion();
        // Three or four dot-separated numeric parts; a fourth one is folded into the patch.
        String[] splits = versionStr.split("\\.");
        int major = Integer.parseInt(splits[0]);
        int minor = Integer.parseInt(splits[1]);
        int patch = splits.length > 3 ? Integer.parseInt(splits[2]) * 100 + Integer.parseInt(splits[3]) : Integer.parseInt(splits[2]);
        return new VersionInfo(major, minor, patch);
    }

    @Override
    public VersionInfo getVersionInfo() {
        // The adapter version reported to AdMob is the Smaato SDK version, computed the same way.
        return getSDKVersionInfo();
    }
    /**
     * Reports initialization as succeeded right away.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    //第一步//
    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        //Begin mediated ad request
        Context context = mediationRewardedAdConfiguration.getContext();
        // A non-Activity context fails the load through onFailure and returns before any Smaato
        // request is made.
        if (!(context instanceof Activity)) {
            String errorMessage = "Pangle SDK requires an Activity context to load ads.";
            Utils.log( errorMessage);
            mediationAdLoadCallback.onFailure(errorMessage);
            return;
        }
        Bundle bundle = mediationRewardedAdConfiguration.getServerParameters();
        // The placement id comes from the server parameter "parameter"; Bundle.getString yields
        // null if that key is absent.
        String placementId = bundle.getString("parameter");
        Utils.log("placementID:::=="+placementId);
        // Stored before loadAd so that the asynchronous onAdLoaded or onAdFailedToLoad can report
        // the outcome.
        mAdmobAdLoadCallback = mediationAdLoadCallback;
        RewardedInterstitial.loadAd(placementId,eventListener);
    }

    //第二步//播放激励视频
    @Override
    public void showAd(Context context) {
        Utils.log("进入播放广告");
        // The context is only checked, never passed on: Smaato's showAd here takes no arguments.
        if (!(context instanceof Activity)) {
            Utils.log( "smaato SDK requires an Activity context to initialize");
            return;
        }
        Utils.log("进入播放广告");
        // When no loaded ad is flagged, nothing is shown and no AdMob callback is invoked.
        if (rewardedAd!=null && isLoadSuccess.get()){
            rewardedAd.showAd();
            Utils.log("播放广告");
        }
    }

    /**
     * Set by onAdLoaded and cleared by both onAdFailedToLoad and onAdError.
     */
    private AtomicBoolean isLoadSuccess = new AtomicBoolean(false);
    //第三部
    private EventListener eventListener = new EventListener() {

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            isLoadSuccess.set(true);
            Utils.log("amaato  激励缓存成功");
            rewardedAd = rewardedInterstitialAd;
            if (mAdmobAdLoadCallback != null) {
                // onSuccess hands back the callback for later events, so it must be kept here for
                // showAd's events to reach AdMob.
                mAdmobRewardedAdCallback = mAdmobAdLoadCallback.onSuccess(AdmobRewardVideoAdapter.this);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
            isLoadSuccess.set(false);
            Utils.log("loadRewardVideoAd.........errormsg ="+rewardedRequestError.getPublisherId());
            if (mAdmobAdLoadCallback!=null){
                // The failure message passed to AdMob is the publisher id taken from the request
                // error.
                mAdmobAdLoadCallback.onFailure(rewardedRequestError.getPublisherId());
            }
        }

        @Override
        public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {

        }

        @Override
        public void onAdError(@NonNull RewardedInterstitialAd rewardedInterstitialAd, @NonNull RewardedError rewardedError) {
            // Errors after onSuccess are show failures; earlier ones fail the load. Both clear the
            // loaded flag.
            isLoadSuccess.set(false);
            Utils.log("loadRewardVideoAd.........errormsg ="+rewardedError.toString());
            if (mAdmobRewardedAdCallback!=null){
                mAdmobRewardedAdCallback.onAdFailedToShow(rewardedError.toString());
            }else if (mAdmobAdLoadCallback!=null){
                mAdmobAdLoadCallback.onFailure(rewardedError.toString());
            }
        }

        @Override
        public void onAdClicked(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mAdmobRewardedAdCallback!=null){
                mAdmobRewardedAdCallback.reportAdClicked();
            }
        }

        @Override
        public void onAdStarted(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mAdmobRewardedAdCallback!=null){
                // A Smaato start event is reported to AdMob as two events, opened and then video
                // start.
                mAdmobRewardedAdCallback.onAdOpened();
                mAdmobRewardedAdCallback.onVideoStart();
            }
        }

        @Override
        public void onAdReward(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {

            // The reward is fixed at type "REWARD" and amount 1, whatever the ad itself offers.
            RewardItem rewardItem = new RewardItem() {
                @Override
                public String getType() {
                    return "REWARD";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            };
            if (mAdmobRewardedAdCallback!=null){
                mAdmobRewardedAdCallback.onUserEarnedReward(rewardItem);

            }

        }

        @Override
        public void onAdClosed(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // Closing is forwarded only after onSuccess has supplied the rewarded callback.
            if (mAdmobRewardedAdCallback!=null){
                mAdmobRewardedAdCallback.onAdClosed();
            }
        }
    };




}
