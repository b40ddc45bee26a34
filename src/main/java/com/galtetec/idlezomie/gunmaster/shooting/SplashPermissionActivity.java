/*
 * Unity player activity that works as the Java side of the game, with public methods reached
 * through the static getInstance. Those methods query and show rewarded and interstitial ads,
 * start Google Play purchases and subscriptions, and send AppsFlyer events. Results go back as
 * JSON strings built by getJsonMessage and delivered by SendMessageToUnity. onCreate loads a
 * native library, starts ModalWindows, registers itself with GameConfig and sets the ad unit ids
 * on AdmobInit, and pause and resume are then forwarded to AdmobInit. A successful in-app purchase
 * is consumed, which reports OnIAP Success with its productId, and is also sent to AppsFlyer for
 * validation together with its price.
 */
package com.galtetec.idlezomie.gunmaster.shooting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.appda.modal.ModalWindows;
import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPermissionActivity extends com.unity3d.player.UnityPlayerActivity {

    /**
     * Set in onCreate only after the brought-to-front check passes, so getInstance returns null
     * before that point and afterwards returns the most recently created activity.
     */
    private static SplashPermissionActivity instance;

    public static SplashPermissionActivity getInstance() {
        return instance;
    }


    /**
     * Loads the native library gvradio and runs its native init. System.loadLibrary throws
     * UnsatisfiedLinkError if the library cannot be found, which aborts onCreate before anything
     * else is set up.
     */
    public boolean Start() {
        System.loadLibrary("gvradio");
        mimiminit();
        return true;
    }

    private native void mimiminit();

    public static final String PERMISSION_NAMES = "PermissionNames";

    private String[] permissionNames = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int PERMISSIONS_REQUEST_CODE = 0x3e0f;
    private String gameActivityName = "com.unity3d.player.UnityPlayerActivity";

    private static final String TAG = "ZS";

    private static final String firstRequestTAG = "firstRequested";

    public static final String EXTRA_MSG_ID = "id";

    public static final String EXTRA_MSG_URI = "uri";

    private boolean isWaitForSettings = false;

    private boolean isRetry = false;

    private int currentScore = 0;

    private String currentNickName = "";

    private int currentLevel = 0;

    /**
     * Stays -1 until setCustomHeader stores a value, and scene_lev below starts the same way.
     */
    private int scene_id = -1;

    private int scene_lev = -1;
    private boolean isSDKInited = false;

    /**
     * These unit ids are registered with AdmobInit in onCreate and are also used to query and show
     * ads, so each id must match in both places.
     */
    private String rewardVideoAdId = "YOUR_REWARDED_AD_UNIT_ID";
    private String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";




    /*---------------------------------------------广告相关------------------------------------------------------------*/

    public boolean isRewardedVideoReady() {
        // Ready means an ad for this unit is present in the AdmobUtils cache. There is no separate
        // loading state kept here.
        return AdmobUtils.queryCacheRewardVideoAd(rewardVideoAdId);
    }

    public boolean isRewardedVideoAvailable() {
        return isRewardedVideoReady();
    }

    public boolean isRewardedVideoLoading() {
        // Derived as the negation of ready, so any state without a cached ad is reported as
        // loading, including a load that has failed.
        return !isRewardedVideoReady();
    }

    public void loadRewardedVideo() {
    }

    public void showRewardedVideo() {
        // Each callback forwards an OnRewardVideoEvent message to Unity. Load errors and show
        // errors both map to "Error", so the receiver cannot tell them apart.
        AdmobUtils.showRewardedVideoAd(rewardVideoAdId, new AdRewardedCallBack() {
            @Override
            public void onAdError(String errorInfo) {
                Utils.log("MainActivity.onAdError");
                SendMessageToUnity(getJsonMessage("OnRewardVideoEvent", "Error"));
            }

            @Override
            public void onClose() {
                Utils.log("MainActivity.onClose");
                SendMessageToUnity(getJsonMessage("OnRewardVideoEvent", "Close"));
            }

            @Override
            public void onReward() {
                Utils.log("MainActivity.onReward");
                SendMessageToUnity(getJsonMessage("OnRewardVideoEvent", "Reward"));
            }

            @Override
            public void onShow() {
                Utils.log("MainActivity.onShow");
                SendMessageToUnity(getJsonMessage("OnRewardVideoEvent", "Show"));
            }

            @Override
            public void onShowError(String errorInfo) {
                Utils.log("MainActivity.onShowAdError");
                SendMessageToUnity(getJsonMessage("OnRewardVideoEvent", "Error"));
            }
        });
    }

    public boolean isInterstitialReady() {
        return AdmobUtils.queryCacheInterstitialAd(interstitialAdId);
    }

    public void loadInterstitial() {
    }

    public void showInterstitial() {
        // Unlike the rewarded flow, onShow sends nothing to Unity. Only Error (from a load or show
        // failure) and Close are reported, under the action name OnInterstitalVideoEvent exactly
        // as spelled here.
        AdmobUtils.showInterstitialAd(interstitialAdId, new AdInterstitialCallBack() {
            @Override
            public void onAdError(String errorInfo) {
                Utils.log("MainActivity.onAdError12");
                SendMessageToUnity(getJsonMessage("OnInterstitalVideoEvent", "Error"));
            }

            @Override
            public void onClose() {
                Utils.log("MainActivity.onClose12");
                SendMessageToUnity(getJsonMessage("OnInterstitalVideoEvent", "Close"));
            }

            @Override
            public void onShow() {
                Utils.log("MainActivity.onShow12");
            }

            @Override
            public void onShowAdError(String errorInfo) {
                Utils.log("MainActivity.onShowAdError");
                SendMessageToUnity(getJsonMessage("OnInterstitalVideoEvent", "Error"));
            }
        });
    }

    /*---------------------------------------------GooglePlay支付相关------------------------------------------------------------*/

    public void buy(String productId, String productPrice) {
        // Delegates to googleplayInapp. productPrice is carried only to the AppsFlyer validation
        // and is not passed to billing.
        googleplayInapp(productId, productPrice);
    }

    public void googleplayInapp(final String productId, String productPrice) {
        // Starts a one-time in-app purchase with the account id "accountid". On success the
        // purchase is consumed, which reports OnIAP Success once consumption succeeds, and is also
        // sent for AppsFlyer validation. On failure Unity gets OnIAP Error with no product id.
        GooglePlayUtils.googlePlay(this, productId, GooglePlayUtils.INAPP, new PlayInterface() {
            @Override
            public void succ(Purchase purchase) {
                purchase.getAccountIdentifiers().getObfuscatedAccountId();
                Log.e(TAG, "succ:" + purchase.getOriginalJson());
                consumption(purchase.getPurchaseToken(), purchase.getSku());
                afPlayValidation(purchase, productPrice);
            }

            @Override
            public void fail(int error, String errorMsg) {
                Log.e(TAG, "fail:" + error + ":" + errorMsg);
                SendMessageToUnity(getJsonMessage("OnIAP", "Error"));
            }
        }, "accountid");
    }


    public void googleplaySubs() {
        // Starts a subscription flow with an empty product id and account id. Unity receives
        // OnSubs Success or Error, and the purchase is not consumed or acknowledged here.
        GooglePlayUtils.googlePlay(this, "", GooglePlayUtils.SUBS, new PlayInterface() {
            @Override
            public void succ(Purchase purchase) {
                SendMessageToUnity(getJsonMessage("OnSubs", "Success"));
            }

            @Override
            public void fail(int error, String errorMsg) {
                SendMessageToUnity(getJsonMessage("OnSubs", "Error"));
            }
        }, "");
    }

    /**
     * Consuming lets the product be bought again. Only a successful consumption sends OnIAP
     * Success with productId set to sku, e.g.
     * {"method":"OnIAP","param":"Success","productId":"gems_100"}. A consumption error sends
     * nothing, so Unity hears neither success nor failure.
     */
    public void consumption(String purchaseToken, final String sku) {
        GooglePlayUtils.consumption(purchaseToken, new ConsumptionInterface() {
            @Override
            public void successful() {
                SendMessageToUnity(getJsonMessage("OnIAP", "Success", "productId", sku));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void queryPurchasesList() {
        // Once billing setup finishes, every returned purchase is consumed, so an owned but
        // unconsumed purchase is granted through the same OnIAP Success message. An empty list
        // does nothing, and query errors are ignored.
        GooglePlayUtils.queryPurchasesList(new PurchasesResultInterface() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onBillingSetupFinished(List<Purchase> purchases) {
                for (Purchase purchase : purchases) {
                    consumption(purchase.getPurchaseToken(), purchase.getSku());
                }
            }
        });
    }

    /**
     * Acknowledges the purchase through GooglePlayUtils. Both outcomes are ignored, so the caller
     * gets no result.
     */
    public void playVerify(Purchase purchase) {
        GooglePlayUtils.handleacknowledgePurchase(purchase, new PlayInterface() {
            @Override
            public void succ(Purchase purchase) {

            }

            @Override
            public void fail(int error, String errorMsg) {

            }
        });
    }

    /*---------------------------------------------appsflyers相关------------------------------------------------------------*/

    public void afEvent(String eventName, String eventData) {
        // eventData is a JSON object string that becomes a flat key/value map. Null, empty or
        // malformed text yields an empty map, and the event is still sent with that map.
        Map<String, Object> eventMap = jsonStringToMap(eventData);
        AppsflyerInit.getInstance().event(this, eventMap, eventName);
    }

    /**
     * Sends the purchase signature and original JSON to AppsFlyer for in-app validation.
     * af_content_id is set to the product id, the price string is passed through unchanged and the
     * currency is fixed to USD. The success and failure callbacks do nothing.
     */
    public void afPlayValidation(Purchase purchase, String productPrices) {
        Map<String, String> eventValues = new HashMap<String, String>();
        eventValues.put("af_content_id", purchase.getSku());
        String currency = "USD";
        AppsflyerInit.getInstance().playValidation(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", purchase.getSignature(), purchase.getOriginalJson(), productPrices, currency, eventValues, new PlayCallback() {
            @Override
            public void onValidateInApp() {
            }

            @Override
            public void onValidateInAppFailure(String error) {
            }
        });
    }

    /**
     * Null eventData is treated as an empty object, and a parse failure is only logged under the
     * tag JRTT.
     */
    public void logEvent(String eventName, String eventData) {
        // Only checks that the event data parses as JSON
        try {
            if (eventData != null) {
                new JSONObject(eventData);
            } else {
                new JSONObject();
            }
        } catch (Exception e) {
            Log.e("JRTT", e.getMessage());
        }
    }



    /**
     * Stores the level and scene values in the activity's fields. scene_id and scene_lev go into
     * the local map only when both are positive, so for example (3, 0, 2) puts only lev there.
     */
    public void setCustomHeader(int lev, int scene_id, int scene_lev) {
        currentLevel = lev;
        this.scene_id = scene_id;
        this.scene_lev = scene_lev;
        Map<String, Object> custom = new HashMap<>();
        custom.put("lev", lev);
        if (scene_id > 0 && scene_lev > 0) {
            custom.put("scene_id", scene_id);
            custom.put("scene_lev", scene_lev);
        }
    }

    /**
     * Returns currenVersion unchanged and does not consult key.
     */
    public String getConfigVersion(String key, String currenVersion) {
        return currenVersion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start and ModalWindows.Start run before super.onCreate, so the native library and modal
        // windows are set up before the Unity player is created.
        if (Start() == false) {
            Process.killProcess(Process.myPid());
            return;
        }
        ModalWindows.Start(this);

        super.onCreate(savedInstanceState);
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Close this instance when it was only brought to the front
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            // Returning right after finish leaves instance, GameConfig and the ad setup to the
            // activity that is already running.
            finish();
            return;
        }
        instance = this;
        Log.d(TAG, "activity oncreate");
        GameConfig.setActivity(this);
        // Registers the same rewarded and interstitial unit ids that the ready and show methods
        // use. It then passes the app key and the default placement names to AdmobInit.
        AdmobInit.getInstance().admobInit().rewardVideoAdId(rewardVideoAdId).interstitialAdId(interstitialAdId);
        AdmobInit.getInstance().isInit("YOUR_APP_KEY");
        AdmobInit.getInstance().isRewardVideoAdId("DefaultRewardedVideo");
        AdmobInit.getInstance().isInterstitialAdId("DefaultInterstitial");

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest intent rather
        // than the one that first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the ad SDK pause along with the activity, and onResume mirrors this after
        // super.onResume.
        AdmobInit.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobInit.getInstance().onResume(this);
    }


    public static void SendMessageToUnity(String message) {
        // Calls the OnMessage method on the Unity GameObject named UnityMessage with the string as
        // its argument. Every ad, purchase and subscription result in this class is delivered
        // through here.
        UnityPlayer.UnitySendMessage("UnityMessage", "OnMessage", message);
    }

    /**
     * tags are read as key/value pairs added beside method and param, so their count must be even
     * or tags[i + 1] throws ArrayIndexOutOfBoundsException. A tag key of "method" or "param"
     * overwrites that field. Returns "" if JSONObject rejects a put.
     */
    public static String getJsonMessage(String action, String message, String... tags) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", action);
            json.put("param", message);
            for (int i = 0; i < tags.length; i += 2) {
                json.put(tags[i], tags[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Only top-level keys are copied, so nested objects and arrays stay as JSONObject or JSONArray
     * values. A parse error is printed and an empty map is returned, because the exception is
     * thrown before any key is copied.
     */
    private Map<String, Object> jsonStringToMap(String jsonString) {
        Map<String, Object> jsonMap = new HashMap<>();
        if (jsonString != null && jsonString.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonMap.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonMap;
    }

    /**
     * A separator is added only when the builder already holds text, so it falls only between
     * elements. For example {1, 2, 3} with "," gives "1,2,3", and an empty array gives "".
     */
    private String getStringFromArray(int[] array, String separator) {
        StringBuilder sbuilder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (sbuilder.length() > 0) {
                sbuilder.append(separator);
            }
            sbuilder.append(array[i]);
        }
        return sbuilder.toString();
    }

    /**
     * Joins the same way as the int version, using toString on each element. A null element throws
     * NullPointerException. An element whose text is empty adds no separator while nothing has
     * been written yet, so {"", "a"} with "," gives "a".
     */
    private String getStringFromArray(Object[] array, String separator) {
        StringBuilder sbuilder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (sbuilder.length() > 0) {
                sbuilder.append(separator);
            }
            sbuilder.append(array[i].toString());
        }
        return sbuilder.toString();
    }


}
