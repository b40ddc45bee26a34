// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

/**
 * loadRewardedAd is abstract here, while Google Mobile Ads gives it a default body.
 */
public abstract class Adapter {
    public abstract VersionInfo getVersionInfo();
    public abstract VersionInfo getSDKVersionInfo();
    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);
    public abstract void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);
}
