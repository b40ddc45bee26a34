// Stand-in for the Smaato SDK.
package com.smaato.sdk.rewarded;

public class RewardedInterstitialAd {
    private final EventListener eventListener;
    RewardedInterstitialAd(EventListener eventListener) { this.eventListener = eventListener; }
    private boolean shown;
    /**
     * Start, reward and close fire at once, unlike the SDK.
     */
    public void showAd() {
        if (shown) {
            eventListener.onAdError(this, RewardedError.AD_ALREADY_SHOWN);
            return;
        }
        shown = true;
        eventListener.onAdStarted(this);
        eventListener.onAdReward(this);
        eventListener.onAdClosed(this);
    }
}
