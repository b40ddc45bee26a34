/*
 * Android Application subclass whose onCreate, which runs before any activity starts, initialises
 * AppsFlyer through AppsflyerInit with a dev key and then the ad SDK through AdmobInit.TTadInit
 * with an app id and a display name.
 */
package com.galtetec.idlezomie.gunmaster.shooting;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.appsflyersdk.init.AppsflyerInit;

public class GameUnityApp extends MultiDexApplication {
    final String TAG = "ZS";

    private void initSDK() {
        AppsflyerInit.getInstance().init(this, "YOUR_APPSFLYER_DEV_KEY");
    }

    /**
     * 初始广告
     */
    void initADSDK() {
        String id = "YOUR_TT_APP_ID";
        String appName = "Idle Zombie Master：Gun Shooting Game";
        AdmobInit.getInstance().TTadInit(id, appName, this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "app oncreate");
        initSDK();
        initADSDK();
    }
}
