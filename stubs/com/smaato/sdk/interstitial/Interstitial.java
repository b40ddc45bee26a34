// Stand-in for the Smaato SDK, an ad service: a blank ad for a non-empty ad space id.
package com.smaato.sdk.interstitial;

public class Interstitial {
    public static void loadAd(String adSpaceId, EventListener eventListener) {
        if (adSpaceId.isEmpty()) {
            eventListener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
        } else {
            eventListener.onAdLoaded(new InterstitialAd(eventListener));
        }
    }
}
