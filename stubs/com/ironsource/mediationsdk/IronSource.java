// Stand-in for ironSource, an ad service: logs its calls under tag "IronSource".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    private static final String TAG = "IronSource";
    public static void init(Activity activity, String appKey) { Log.i(TAG, "init " + appKey); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
}
