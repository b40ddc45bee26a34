/*
 * Runs the game once under Robolectric and prints the results rather than asserting them. It
 * starts SplashPermissionActivity and copies Android logs to standard output. It then calls each
 * game entry point for ads, purchases and an AppsFlyer event. Finally it drives both Smaato
 * adapters, once for a set ad space and once for an empty one, with printing proxies as the AdMob
 * mediation callbacks.
 */
package com.galtetec.idlezomie.gunmaster.shooting;

import android.os.Bundle;

import com.galtetec.admobsdk.smaato.adpter.AdmobInterstitialAdapter;
import com.galtetec.admobsdk.smaato.adpter.AdmobRewardVideoAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/** The start: mvn -q test -Dtest=GameLaunchExample. Prints what Unity and the ad mediation receive. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchExample {

    @Test
    public void launch() {
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        // From here the shadowed Log prints to stdout, so Unity messages and SDK logs appear in
        // line with the println output. It is reset after the game calls, leaving the mediation
        // part to the proxies' prints.
        ShadowLog.stream = System.out;
        // setup() runs create, start, postCreate, resume and visible, so all of the activity's
        // startup has run before the calls below.
        SplashPermissionActivity game = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        game.showRewardedVideo();
        game.showInterstitial();
        // No payNextPurchase comes first, so GameUnityAppTest expects this buy to report OnIAP
        // Error.
        game.buy("coins_100", "0.99");
        game.googleplaySubs();
        game.queryPurchasesList();
        game.afEvent("level_up", "{\"level\":3}");
        ShadowLog.stream = null;

        // A set ad space and the empty string, so the failure paths print too. GameUnityAppTest
        // expects code 17 from the interstitial and a null failure message from the rewarded
        // adapter for the empty one.
        for (String adSpaceId : List.of("130626424", "")) {
            System.out.println("mediation, ad space \"" + adSpaceId + "\":");
            AdmobInterstitialAdapter interstitial = new AdmobInterstitialAdapter();
            interstitial.requestInterstitialAd(game, printing(CustomEventInterstitialListener.class), adSpaceId, null, null);
            interstitial.showInterstitial();
            AdmobRewardVideoAdapter rewarded = new AdmobRewardVideoAdapter();
            // Initialised before each load, with no mediation configurations.
            rewarded.initialize(game, printing(InitializationCompleteCallback.class), List.of());
            Bundle serverParameters = new Bundle();
            serverParameters.putString("parameter", adSpaceId);
            // The rewarded adapter takes the ad space from the server parameter named parameter,
            // while the interstitial takes it as a direct argument.
            rewarded.loadRewardedAd(new MediationRewardedAdConfiguration(game, serverParameters), printing(MediationAdLoadCallback.class));
            rewarded.showAd(game);
        }
    }

    /** Prints each call; a load's success returns a printing show callback. */
    @SuppressWarnings("unchecked")
    private static <T> T printing(Class<T> type) {
        // Every method except onSuccess returns null, and the listener methods used here are void.
        // onSuccess returns another printing proxy, so the rewarded adapter's show events print as
        // well.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Methods without arguments get null args and print just their name, for example "
            // onAdLoaded". A failure prints "  onAdFailedToLoad[17]".
            System.out.println("  " + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return method.getName().equals("onSuccess") ? printing(MediationRewardedAdCallback.class) : null;
        });
    }
}
