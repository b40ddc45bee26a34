/*
 * Bridges a Smaato interstitial into AdMob's custom-event interstitial interface.
 * requestInterstitialAd stores the context, the AdMob listener and the placement id, then starts a
 * Smaato load that reports back through the shared eventListener field. When that listener's
 * onAdLoaded fires, it keeps the returned ad and sets mIsLoadSuccess, and showInterstitial later
 * shows the ad only if both are set. Every other Smaato event is passed on to the stored AdMob
 * listener: a failed load is reported with code 17 and an ad error with code 18.
 */
package com.galtetec.admobsdk.smaato.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.galtetec.interactivesdk.utils.Utils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobInterstitialAdapter implements CustomEventInterstitial {
    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobInterstitialAdapter";
    private static final String TAG = "smaato_log";

    private CustomEventInterstitialListener mAdmobAdListener;
    private String mPlacementID = "";
    private Context mContext;

    private InterstitialAd interstitial;

    /**
     * Set true by onAdLoaded and false by onAdFailedToLoad; showInterstitial reads it together
     * with the interstitial reference.
     */
    private AtomicBoolean mIsLoadSuccess = new AtomicBoolean(false);

    @Override
    public void onDestroy() {
        if (interstitial != null) {
            // Dropping the reference makes any later showInterstitial call take the no-ad branch.
            interstitial = null;
        }


    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String placementId, MediationAdRequest request, Bundle bundle) {
        // The context is kept because showInterstitial casts it to Activity, so that cast throws
        // ClassCastException if a non-Activity context was passed here.
        this.mContext = context;
        this.mAdmobAdListener = listener;
        this.mPlacementID = placementId;
        Utils.log("smaato 插页：：："+placementId);
        // The result arrives asynchronously through eventListener, so the listener and context
        // above must be stored before this call.
        Interstitial.loadAd(placementId, eventListener);
    }

    @Override
    public void showInterstitial() {
        // Both checks are needed: the reference holds the ad to show, and the flag confirms the
        // last load result was a success.
        if (interstitial != null && mIsLoadSuccess.get()) {
            interstitial.showAd((Activity) mContext);
        }else {
            Log.e(TAG, "smmaato  no  ad to load ");
        }

    }


    /**
     * One listener instance serves every load on this adapter and writes the shared interstitial
     * and mIsLoadSuccess fields.
     */
    private EventListener eventListener = new EventListener() {

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            Utils.log("插页：："+"onAdLoaded");
            Log.e(TAG,"插页：："+"onAdLoaded");
            mIsLoadSuccess.set(true);
            interstitial = interstitialAd;
            if (mAdmobAdListener!=null){
                mAdmobAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
            Utils.log("插页：："+"onAdFailedToLoad"+interstitialRequestError.getPublisherId());
            Log.e(TAG,"插页：："+"onAdFailedToLoad"+interstitialRequestError.getInterstitialError().toString());
            mIsLoadSuccess.set(false);
            if (mAdmobAdListener!=null){
                // Every Smaato request error is collapsed into the single code 17; the error
                // details go only to the logs above.
                mAdmobAdListener.onAdFailedToLoad(17);
            }
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
            Log.e(TAG,"插页：："+"onAdFailedToLoad"+interstitialError.toString());
            if (mAdmobAdListener!=null){
                // Ad errors are reported through onAdFailedToLoad with code 18, even when they
                // occur after a successful load.
                mAdmobAdListener.onAdFailedToLoad(18);
            }
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            // The close, open and click events below are forwarded unchanged, and each one is
            // skipped if no listener has been stored yet.
            if (mAdmobAdListener!=null){
                mAdmobAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
            if (mAdmobAdListener!=null){
                mAdmobAdListener.onAdOpened();
            }
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            if (mAdmobAdListener!=null){
                mAdmobAdListener.onAdClicked();
            }
        }
    };


}
