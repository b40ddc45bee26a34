/*
 * Checks under Robolectric how the game activity uses the SDK classes, judged by what reaches
 * Unity, Logcat and AppsFlyer. startGame builds a fully set-up SplashPermissionActivity for each
 * test. AppsFlyerLib.getInstance then answers a Mockito mock, so AppsFlyer calls can be verified.
 * Unity messages are read back from the shadowed log through logs and compared with getJsonMessage
 * strings. Most tests clear the log first, so only their own messages count.
 */
package com.galtetec.idlezomie.gunmaster.shooting;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static com.galtetec.idlezomie.gunmaster.shooting.SplashPermissionActivity.getJsonMessage;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.admobsdk.smaato.adpter.AdmobInterstitialAdapter;
import com.galtetec.admobsdk.smaato.adpter.AdmobRewardVideoAdapter;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameUnityAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppsFlyerLib appsFlyer = mock(AppsFlyerLib.class);
    private MockedStatic<AppsFlyerLib> appsFlyerLib; // getInstance() answers appsFlyer
    private ActivityController<SplashPermissionActivity> controller;
    private SplashPermissionActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(SplashPermissionActivity.class).setup();
        game = controller.get();
        // Mocked only after setup, so whatever the activity did with AppsFlyer while starting is
        // not recorded on appsFlyer.
        appsFlyerLib = mockStatic(AppsFlyerLib.class);
        appsFlyerLib.when(AppsFlyerLib::getInstance).thenReturn(appsFlyer);
    }

    @After
    public void closeMock() {
        // Without close, the static mock stays active on this thread and the next test's
        // mockStatic of AppsFlyerLib fails.
        appsFlyerLib.close();
    }

    /**
     * Strips the prefix, so a logged "UnityMessage.OnMessage: {...}" becomes "{...}" and can be
     * compared with getJsonMessage directly.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg.replace("UnityMessage.OnMessage: ", "")));
        return messages;
    }

    @Test
    public void appStartInitialisesAppsFlyerAndAdNetworks() {
        // Started before the mock: the real SDK has the key.
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        // Fails if either the referrer helper or Pangle logged nothing during startup.
        assertFalse(logs("GoogleReferrerHelper").isEmpty() || logs("Pangle").isEmpty());

        // Sets an installer for YDGooglePlayUtils to read. onCreate is run again by hand because
        // the mock did not exist during the first run, and only this second run is verified.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
        verify(appsFlyer).init(eq("YOUR_APPSFLYER_DEV_KEY"), any(), eq(app));
        verify(appsFlyer).startTracking(app);
        verify(appsFlyer).trackEvent(app, "install_pkname", Map.of("pkname", "com.android.vending"));
    }

    @Test
    public void gameScreenStartsLoadsAdsPausesAndResumes() {
        assertSame(game, SplashPermissionActivity.getInstance());
        assertSame(game, GameConfig.getActivity());
        // All three flags are expected right after setup, so the first rewarded load has already
        // finished by then.
        assertTrue(game.isRewardedVideoReady() && game.isRewardedVideoAvailable() && !game.isRewardedVideoLoading());
        assertTrue(game.isInterstitialReady());
        // Cleared so that the IronSource tag holds only the two lifecycle calls that follow.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(List.of("onPause", "onResume"), logs("IronSource"));

        // A second launch brought to front is expected to finish itself in create and leave the
        // first activity as getInstance.
        Intent intent = new Intent(game, SplashPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(SplashPermissionActivity.class, intent).create().get().isFinishing());
        assertSame(game, SplashPermissionActivity.getInstance());
    }

    @Test
    public void adsShowThenAreReadyAgainAndReportErrors() {
        ShadowLog.clear();
        game.showRewardedVideo();
        game.showInterstitial();
        // After one showing of each, both ads are expected to be ready again.
        assertTrue(game.isRewardedVideoReady() && game.isInterstitialReady());
        // Without an activity, both of the next shows are expected to end in Error toward Unity.
        GameConfig.setActivity(null);
        game.showRewardedVideo();
        game.showInterstitial();
        // The rewarded showing sends Show, Reward and Close, while the interstitial sends only
        // Close, before the two Errors.
        assertEquals(List.of(getJsonMessage("OnRewardVideoEvent", "Show"), getJsonMessage("OnRewardVideoEvent", "Reward"),
                getJsonMessage("OnRewardVideoEvent", "Close"), getJsonMessage("OnInterstitalVideoEvent", "Close"),
                getJsonMessage("OnRewardVideoEvent", "Error"), getJsonMessage("OnInterstitalVideoEvent", "Error")), logs("Unity"));

        AdRewardedCallBack nothingLoaded = mock(AdRewardedCallBack.class);
        // The empty id leaves nothing to show, so the callback is expected to get onAdError and
        // nothing else.
        AdmobUtils.loadRewardedVideoAd("");
        AdmobUtils.showRewardedVideoAd("", nothingLoaded);
        verify(nothingLoaded).onAdError(anyString());
        verifyNoMoreInteractions(nothingLoaded);
    }

    @Test
    public void buyAndSubscribeSendErrorUnlessPaid() {
        ShadowLog.clear();
        // Before payNextPurchase, both the purchase and the subscription are expected to end in
        // Error.
        game.buy("coins_100", "0.99");
        game.googleplaySubs();
        // The buy after this is expected to report Success with its productId, and
        // queryPurchasesList then adds no further message.
        BillingClient.payNextPurchase();
        game.buy("coins_100", "0.99");
        game.queryPurchasesList();
        assertEquals(List.of(getJsonMessage("OnIAP", "Error"), getJsonMessage("OnSubs", "Error"),
                getJsonMessage("OnIAP", "Success", "productId", "coins_100")), logs("Unity"));
        // The paid buy is also sent for validation with the license key string, an empty
        // signature, the purchase JSON, the price given to buy, and USD.
        verify(appsFlyer).validateAndTrackInAppPurchase(eq(game), eq("YOUR_GOOGLE_PLAY_LICENSE_KEY"), eq(""),
                contains("\"productId\":\"coins_100\""), eq("0.99"), eq("USD"), eq(Map.of("af_content_id", "coins_100")));
    }

    @Test
    public void ownedPurchasesAreAcknowledgedThenRestoredOnce() {
        // Bought directly through GooglePlayUtils with a mock PlayInterface, so the purchase
        // results go to that mock and never reach the game.
        for (String productId : List.of("vip", "gems_10")) {
            BillingClient.payNextPurchase();
            GooglePlayUtils.googlePlay(game, productId, GooglePlayUtils.INAPP, mock(PlayInterface.class), "account");
        }
        // A separate client that is expected to see the same purchases, so the test can check
        // their state without going through the game.
        BillingClient store = BillingClient.newBuilder(app).build();
        Purchase purchase = store.queryPurchases(GooglePlayUtils.INAPP).getPurchasesList().get(0);
        // playVerify is expected to acknowledge it, as the next assertion checks.
        game.playVerify(purchase);
        assertTrue(store.queryPurchases(GooglePlayUtils.INAPP).getPurchasesList().get(0).isAcknowledged());
        ShadowLog.clear();
        // Queried twice, yet each product is expected to reach Unity only once.
        game.queryPurchasesList();
        game.queryPurchasesList();
        assertEquals(List.of(getJsonMessage("OnIAP", "Success", "productId", "vip"),
                getJsonMessage("OnIAP", "Success", "productId", "gems_10")), logs("Unity"));
        ConsumptionInterface consumed = mock(ConsumptionInterface.class);
        // Consuming this token is expected to fail with onError.
        GooglePlayUtils.consumption(purchase.getPurchaseToken(), consumed);
        verify(consumed).onError(anyString());
    }

    @Test
    public void appsFlyerTracksEventsPurchasesAndForwardsValidationToTheLastPlayCallback() {
        game.afEvent("level_up", "{\"level\":3,\"mode\":\"hard\"}");
        // A malformed JSON string still tracks the event, with an empty map.
        game.afEvent("start", "{\"level\":");
        // Values keep their JSON types: level 3 becomes an Integer in the map and mode becomes a
        // String.
        verify(appsFlyer).trackEvent(game, "level_up", Map.of("level", 3, "mode", "hard"));
        verify(appsFlyer).trackEvent(game, "start", Map.of());

        AppsflyerInit appsflyerInit = AppsflyerInit.getInstance();
        // init is expected to register one validator listener; capturing it lets the test send a
        // validation result by hand.
        appsflyerInit.init(app, "KEY");
        ArgumentCaptor<AppsFlyerInAppPurchaseValidatorListener> validator = ArgumentCaptor.forClass(AppsFlyerInAppPurchaseValidatorListener.class);
        verify(appsFlyer).registerValidatorListener(eq(app), validator.capture());
        PlayCallback first = mock(PlayCallback.class);
        PlayCallback last = mock(PlayCallback.class);
        appsflyerInit.playValidation(app, "license", "signature", "{}", "0.99", "USD", Map.of(), first);
        appsflyerInit.playValidation(app, "license", "signature", "{}", "0.99", "USD", Map.of(), last);
        // The failure is expected to reach only the last PlayCallback, so a second validation
        // replaces the earlier callback.
        validator.getValue().onValidateInAppFailure("rejected");
        verify(last).onValidateInAppFailure("rejected");
        verifyNoInteractions(first);

        // Each argument lands under an af_ key, for example 0.99f under af_revenue and coins_100
        // under af_content_id.
        appsflyerInit.purchase(app, 0.99f, "coins", "coins_100", "USD");
        verify(appsFlyer).trackEvent(app, "af_purchase",
                Map.of("af_revenue", 0.99f, "af_content_type", "coins", "af_content_id", "coins_100", "af_currency", "USD"));
    }

    @Test
    public void givenHelpersWorkAsWritten() {
        // method and param come first, then the extra key and its value.
        assertEquals("{\"method\":\"OnIAP\",\"param\":\"Success\",\"productId\":\"p\"}",
                getJsonMessage("OnIAP", "Success", "productId", "p"));
        Intent intent = new Intent("again");
        // onNewIntent is expected to replace the activity's intent.
        game.onNewIntent(intent);
        assertSame(intent, game.getIntent());
    }

    @Test
    public void smaatoInterstitialLoadsOpensClosesAndFailsWith17Or18() {
        CustomEventInterstitialListener listener = mock(CustomEventInterstitialListener.class);
        AdmobInterstitialAdapter adapter = new AdmobInterstitialAdapter();
        adapter.requestInterstitialAd(game, listener, "130626424", null, null);
        adapter.showInterstitial();
        // The shows at this line and the next two lines, together with onDestroy, are expected to
        // add only one failure, code 18. The request and show with the empty ad space give 17.
        adapter.showInterstitial();
        adapter.onDestroy();
        adapter.showInterstitial();
        adapter.requestInterstitialAd(game, listener, "", null, null);
        adapter.showInterstitial();
        // In-order checks plus verifyNoMoreInteractions pin the whole sequence: only the first
        // show opens and closes.
        InOrder order = inOrder(listener);
        order.verify(listener).onAdLoaded();
        order.verify(listener).onAdOpened();
        order.verify(listener).onAdClosed();
        order.verify(listener).onAdFailedToLoad(18);
        order.verify(listener).onAdFailedToLoad(17);
        verifyNoMoreInteractions(listener);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void smaatoRewardedInitialisesRewardsOrFailsWithoutActivityOrAdSpace() {
        AdmobRewardVideoAdapter adapter = new AdmobRewardVideoAdapter();
        InitializationCompleteCallback initialized = mock(InitializationCompleteCallback.class);
        adapter.initialize(game, initialized, List.of());
        verify(initialized).onInitializationSucceeded();
        VersionInfo version = adapter.getVersionInfo(); // the Smaato stand-in is 21.7.1
        assertEquals("21.7.1", version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion());

        MediationAdLoadCallback loaded = mock(MediationAdLoadCallback.class);
        MediationRewardedAdCallback shown = mock(MediationRewardedAdCallback.class);
        // onSuccess answers with shown, so every event of the showing lands on that mock.
        when(loaded.onSuccess(adapter)).thenReturn(shown);
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "130626424");
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(game, serverParameters), loaded);
        adapter.showAd(game);
        // The second show is expected to fail on the show callback with AD_ALREADY_SHOWN, never on
        // the load callback.
        adapter.showAd(game);
        InOrder order = inOrder(shown);
        order.verify(shown).onAdOpened();
        order.verify(shown).onVideoStart();
        ArgumentCaptor<RewardItem> reward = ArgumentCaptor.forClass(RewardItem.class);
        order.verify(shown).onUserEarnedReward(reward.capture());
        order.verify(shown).onAdClosed();
        order.verify(shown).onAdFailedToShow("AD_ALREADY_SHOWN");
        verify(loaded, never()).onFailure("AD_ALREADY_SHOWN");
        assertEquals("REWARD 1", reward.getValue().getType() + " " + reward.getValue().getAmount());

        // The app context is not an Activity, which is expected to give the Pangle message. The
        // empty ad space given with the activity is expected to fail with null.
        new AdmobRewardVideoAdapter().loadRewardedAd(new MediationRewardedAdConfiguration(app, serverParameters), loaded);
        serverParameters.putString("parameter", "");
        new AdmobRewardVideoAdapter().loadRewardedAd(new MediationRewardedAdConfiguration(game, serverParameters), loaded);
        verify(loaded).onFailure("Pangle SDK requires an Activity context to load ads.");
        verify(loaded).onFailure(null);
    }
}
