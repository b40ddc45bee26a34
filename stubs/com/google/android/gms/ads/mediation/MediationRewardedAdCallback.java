// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The library's interface has more members, such as onVideoComplete.
 */
public interface MediationRewardedAdCallback {
    void reportAdClicked();
    void onAdOpened();
    void onVideoStart();
    void onUserEarnedReward(RewardItem rewardItem);
    void onAdClosed();
    void onAdFailedToShow(String error);
}
