// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) { }
}
