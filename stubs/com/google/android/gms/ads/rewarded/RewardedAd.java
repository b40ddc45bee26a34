// Stand-in for Google Mobile Ads 19.x, an ad service: a blank ad for a non-empty ad unit id.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new LoadAdError("empty ad unit id"));
        } else {
            loadCallback.onAdLoaded(new RewardedAd());
        }
    }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    /**
     * Showed, a reward of 1 with an empty type, and dismissed fire at once; the library rewards
     * only once the user watches.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (activity == null) {
            callback.onAdFailedToShowFullScreenContent(new AdError("no activity to show in"));
            return;
        }
        callback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() { return ""; }
            @Override
            public int getAmount() { return 1; }
        });
        callback.onAdDismissedFullScreenContent();
    }
}
