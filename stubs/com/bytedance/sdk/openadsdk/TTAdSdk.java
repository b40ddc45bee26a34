// Stand-in for Pangle, an ad service: logs its init under tag "Pangle".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) { Log.i("Pangle", "init " + config.appId + " " + config.appName); }
}
