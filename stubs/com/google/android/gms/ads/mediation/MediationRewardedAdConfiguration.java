// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Holds only a context and server parameters, while the Google Mobile Ads class carries more.
 */
public class MediationRewardedAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }
    public Context getContext() { return context; }
    public Bundle getServerParameters() { return serverParameters; }
}
