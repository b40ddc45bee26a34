// Stand-in for the Smaato SDK, an ad service: a blank ad for a non-empty ad space id.
package com.smaato.sdk.rewarded;

public class RewardedInterstitial {
    public static void loadAd(String adSpaceId, EventListener eventListener) {
        if (adSpaceId.isEmpty()) {
            eventListener.onAdFailedToLoad(new RewardedRequestError());
        } else {
            eventListener.onAdLoaded(new RewardedInterstitialAd(eventListener));
        }
    }
}
