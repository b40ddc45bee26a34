/*
 * Keeps at most one loaded AdMob ad per ad unit id for each of two formats, rewarded and
 * interstitial, in static maps that the load callbacks fill. A show takes the ad out of its map.
 * When that ad is dismissed or fails to show, the content callback built by showing starts a load
 * for the same id, and that load puts a fresh ad back when it arrives. The query methods only tell
 * whether an ad is waiting in the map. A failed load is only logged, so its id stays empty until a
 * later load succeeds.
 */
package com.galtetec.admobsdk.admobUtils;

import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The loaded ads by ad unit id. An ad shows once; then the next one is loaded. */
public class AdmobUtils {

    /**
     * HashMap.put replaces any ad already waiting under the same id, so two loads for one id still
     * leave a single ad.
     */
    private static final Map<String, RewardedAd> rewardedAds = new HashMap<>();
    private static final Map<String, InterstitialAd> interstitialAds = new HashMap<>();

    public static void loadRewardedVideoAd(final String adId) {
        RewardedAd.load(GameConfig.getActivity(), adId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Until this callback runs, queryCacheRewardVideoAd returns false for this id.
                rewardedAds.put(adId, rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Nothing retries here, and a show on an empty id returns before reaching the
                // reload in showing, so the id stays empty until load is called again.
                Utils.log("rewarded ad " + adId + " not loaded: " + loadAdError.getMessage());
            }
        });
    }

    public static void loadInterstitialAd(final String adId) {
        InterstitialAd.load(GameConfig.getActivity(), adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAds.put(adId, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Utils.log("interstitial ad " + adId + " not loaded: " + loadAdError.getMessage());
            }
        });
    }

    public static boolean queryCacheRewardVideoAd(String adId) {
        return rewardedAds.containsKey(adId);
    }

    public static boolean queryCacheInterstitialAd(String adId) {
        return interstitialAds.containsKey(adId);
    }

    public static void showRewardedVideoAd(final String adId, final AdRewardedCallBack callBack) {
        // The ad is removed rather than read, so a second show for the same id gets onAdError
        // until the reload has filled the map again.
        RewardedAd rewardedAd = rewardedAds.remove(adId);
        if (rewardedAd == null) {
            callBack.onAdError("no rewarded ad loaded for " + adId);
            return;
        }
        // Set before show, so the shown, dismissed and failed events of this showing reach the
        // game's callback.
        rewardedAd.setFullScreenContentCallback(showing(callBack::onShow, callBack::onClose, callBack::onShowError, () -> loadRewardedVideoAd(adId)));
        // The RewardItem is dropped, so onReward carries neither amount nor type.
        rewardedAd.show(GameConfig.getActivity(), rewardItem -> callBack.onReward());
    }

    public static void showInterstitialAd(final String adId, final AdInterstitialCallBack callBack) {
        InterstitialAd interstitialAd = interstitialAds.remove(adId);
        if (interstitialAd == null) {
            callBack.onAdError("no interstitial ad loaded for " + adId);
            return;
        }
        interstitialAd.setFullScreenContentCallback(showing(callBack::onShow, callBack::onClose, callBack::onShowAdError, () -> loadInterstitialAd(adId)));
        interstitialAd.show(GameConfig.getActivity());
    }

    /**
     * Maps three AdMob full-screen events onto the game's callbacks. The dismiss path and the
     * show-failure path both end with loadNext, so the id gets a new ad either way. Clicks and
     * impressions keep FullScreenContentCallback's empty defaults.
     */
    private static FullScreenContentCallback showing(final Runnable onShow, final Runnable onClose, final Consumer<String> onShowError, final Runnable loadNext) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onShow.run();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The game hears onClose before the reload is even requested.
                onClose.run();
                loadNext.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onShowError.accept(adError.getMessage());
                loadNext.run();
            }
        };
    }
}
