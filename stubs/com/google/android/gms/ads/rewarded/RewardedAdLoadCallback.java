// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd rewardedAd);
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
