// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
    int getAmount();
}
