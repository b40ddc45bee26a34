// Stand-in for the Smaato SDK, an ad service.
package com.smaato.sdk.rewarded;

public class RewardedInterstitialAd {
    private final EventListener eventListener;
    RewardedInterstitialAd(EventListener eventListener) { this.eventListener = eventListener; }
    public void showAd() {
        eventListener.onAdStarted(this);
        eventListener.onAdReward(this);
        eventListener.onAdClosed(this);
    }
}
