/*
 * Returns the package name of the store that installed this app, as PackageManager recorded it.
 */
package com.galtetec.appsflyersdk.utils;

import android.content.Context;

public class YDGooglePlayUtils {

    public static String getInstallerPackageName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
