/*
 * Holds the activity that ad loading, ad showing and billing read; null until set.
 */
package com.galtetec.interactivesdk.config;

import android.app.Activity;

public class GameConfig {

    private static Activity activity;

    public static void setActivity(Activity activity) {
        GameConfig.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
