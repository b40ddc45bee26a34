/*
 * Wraps the AppsFlyer SDK behind a lazily created shared instance. init registers an in-app
 * purchase validation listener that forwards to playCallback, initializes AppsFlyer with the dev
 * key and an empty conversion listener, and starts tracking. It then starts GoogleReferrerHelper
 * and sends the installer package name as an event. playValidation stores the caller's callback
 * before asking AppsFlyer to validate, so results arrive only through the listener registered in
 * init. event and purchase send in-app events.
 */
package com.galtetec.appsflyersdk.init;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.appsflyersdk.referre.GoogleReferrerHelper;
import com.galtetec.appsflyersdk.utils.YDGooglePlayUtils;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerInit {

	/**
	 * Replaced on each playValidation call, so only the most recent caller receives validation
	 * results.
	 */
	public PlayCallback playCallback;

	private static AppsflyerInit appsflyerInit;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppsflyerInit getInstance() {
		if (appsflyerInit == null) {
			appsflyerInit = new AppsflyerInit();
		}
		return appsflyerInit;

	}
	
	public void init(Application application, String appsflyerKey){
		// All four handlers are empty, so conversion and attribution data are received but not
		// used.
		AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData) {
			}

			@Override
			public void onConversionDataFail(String errorMessage) {
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> attributionData) {
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
			}
		};

		AppsFlyerLib.getInstance().registerValidatorListener(application, new AppsFlyerInAppPurchaseValidatorListener() {
			@Override
			public void onValidateInApp() {
				// Results that arrive before any playValidation call are dropped, because
				// playCallback is still null.
				if (playCallback!=null){
					playCallback.onValidateInApp();
				}
			}

			@Override
			public void onValidateInAppFailure(String errorMessage) {
				if (playCallback!=null){
					playCallback.onValidateInAppFailure(errorMessage);
				}
			}
		});
		//初始化sdk
		AppsFlyerLib.getInstance().init(appsflyerKey, conversionListener, application.getApplicationContext());
		AppsFlyerLib.getInstance().startTracking(application.getApplicationContext());
		GoogleReferrerHelper.getInstance().start(application);


		// Any exception from the installer lookup, the logging or the event is swallowed, so init
		// still completes.
		try {
			//记录安装包
			String  installerPackageName = YDGooglePlayUtils.getInstallerPackageName(application);
			Log.e("galtetec_admob",installerPackageName);
			Map<String, Object> map =new HashMap<>();
			map.put("pkname",installerPackageName);
			// Sent as event "install_pkname" with the installer under key "pkname", using the
			// application as the context: no activity exists yet when the app starts.
			getInstance().event(application,map,"install_pkname");
		}catch (Exception e){

		}

	}

	public void event(Context context,Map<String, Object> map,String eventName){
		// The map entries are sent as the event's values under the given event name.
		AppsFlyerLib.getInstance().trackEvent(context,eventName,map);
	}

	public void playValidation(Context context, String devKey, String data, String sign, String cny, String price, Map<String,String> additionalParameters, PlayCallback callback){
		this.playCallback = callback;
		// The outcome is delivered asynchronously to the validator listener registered in init.
		AppsFlyerLib.getInstance().validateAndTrackInAppPurchase(context,devKey,data,sign,cny,price,additionalParameters);
	}

	public void purchase(Context context, float af_revenue, String af_content_type, String af_content_id, String af_currency ){
		Map<String, Object> map = new HashMap<>();
		// The revenue is boxed as a Float, and the four fields are sent together as the
		// "af_purchase" event.
		map.put("af_revenue", af_revenue);
		map.put("af_content_type", af_content_type);
		map.put("af_content_id", af_content_id);
		map.put("af_currency",af_currency);
		AppsFlyerLib.getInstance().trackEvent(context, "af_purchase",map);
	}

	public void reserved(){

	}
}
