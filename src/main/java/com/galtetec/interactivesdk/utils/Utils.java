/*
 * Writes debug messages to Logcat under one shared tag.
 */
package com.galtetec.interactivesdk.utils;

import android.util.Log;

public class Utils {

    private static final String TAG = "galtetec";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
