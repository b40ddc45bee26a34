// Stand-in for the Smaato SDK.
package com.smaato.sdk.interstitial;

import android.app.Activity;

public class InterstitialAd {
    private final EventListener eventListener;
    private boolean shown;
    InterstitialAd(EventListener eventListener) { this.eventListener = eventListener; }
    /**
     * Opens and closes at once, unlike the SDK's displayed ad.
     */
    public void showAd(Activity activity) {
        if (shown) {
            eventListener.onAdError(this, InterstitialError.AD_ALREADY_SHOWN);
            return;
        }
        shown = true;
        eventListener.onAdOpened(this);
        eventListener.onAdClosed(this);
    }
}
