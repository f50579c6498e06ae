package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.connect;
import static com.dralatec.traceback.ads.DralatecTracebackImplTest.hostListener;
import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralatec.backend.Backend;
import com.dralatec.traceback.Advertising;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Offer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The bridges to AppLovin and MAX, HyprMX and Amazon: an SDK callback reaches the placement's script and the host's listener. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Backend backend;
    private DralatecTracebackImpl sdk;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void startSdk(String record) throws Exception {
        DralatecTracebackImplTest.forgetEarlierSdks();
        sdk = new DralatecTracebackImpl();
        sdk.start(app, DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0), null, null);
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
        waitFor(() -> String.valueOf(sdk.getAdManager().getAdsJson().optJSONObject("ads").optJSONObject(record)).contains("LOADED"));
    }

    /** The ad events the backend received: name, ad and type. */
    private List<String> adEvents(int count) throws Exception {
        List<String> names = new ArrayList<>();
        waitFor(() -> {
            names.clear();
            try {
                for (JSONObject event : backend.getEvents()) {
                    if (event.has(ReportKeys.adName)) {
                        names.add(event.getString("name") + " " + event.getString(ReportKeys.adName) + " " + event.get(ReportKeys.type));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return names.size() >= count;
        });
        return names;
    }

    /** The ad activity the SDK opened last, shown, clicked when asked, watched that long and closed. */
    private <T extends Activity> void watch(Class<T> type, boolean click, long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        ActivityController<T> activity = Robolectric.buildActivity(type, shown).setup();
        if (click) {
            ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    /** The host's listener of a MAX ad: it shows the ad once loaded, and notes when it is hidden and what it rewards. */
    private final class HostMaxListener implements MaxRewardedAdListener {
        private final Runnable show;

        HostMaxListener(Runnable show) {
            this.show = show;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            show.run();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            heard.add("host hidden " + ad.getAdUnitId());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            heard.add("host rewarded " + reward.getAmount() + " " + reward.getLabel());
        }
    }

    @Test
    public void anAppLovinInterstitialIsReportedAndItsListenersStillHear() throws Exception {
        startSdk("applovin");
        final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(app), app);
        dialog.setAdClickListener(ad -> heard.add("host clicked " + ad.getZoneId()));
        dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                heard.add("host watched " + percentViewed);
            }
        });
        AppLovinSdk.getInstance(app).getAdService().loadNextAdForZoneId("z1", dialog::showAndRender);
        watch(AppLovinInterstitialActivity.class, true, 15000);
        assertEquals("[ad_displayed z1 1, ad_clicked z1 1, ad_completed z1 1, ad_closed z1 1]", adEvents(4).toString());
        assertEquals("[host clicked z1, host watched 100.0]", heard.toString());
        assertNull(new AppLovinBridge("applovin", sdk).findClass("AppLovinUnknown"));
    }
    @Test
    public void aMaxRewardedAdIsReportedAndItsListenerStillHears() throws Exception {
        startSdk("applovin");
        MaxRewardedAd.setReward("r1", "coins", 3);
        MaxRewardedAd rewarded = MaxRewardedAd.getInstance("r1", Robolectric.buildActivity(Activity.class).setup().get());
        rewarded.setListener(new HostMaxListener(rewarded::showAd));
        rewarded.loadAd();
        watch(AppLovinOrientationAwareInterstitialActivity.class, true, 15000);
        assertEquals("[ad_displayed r1 2, ad_clicked r1 2, ad_completed r1 2, ad_closed r1 2]", adEvents(4).toString());
        assertEquals("[host rewarded 3 coins, host hidden r1]", heard.toString());
    }

    @Test
    public void aMaxAdShownTwiceIsWrappedOnceSoEachCloseIsReportedOnce() throws Exception {
        startSdk("applovin");
        sdk.setAdListener(new com.dralatec.traceback.AdListener() {
            @Override
            public void adDisplayed(String adId, Advertising.AdType type) {
            }

            @Override
            public void adClosed(String adId, Advertising.AdType type) {
                heard.add("closed " + adId);
            }
        });
        MaxInterstitialAd interstitial = new MaxInterstitialAd("i2", Robolectric.buildActivity(Activity.class).setup().get());
        interstitial.setListener(new HostMaxListener(interstitial::showAd));
        for (int shown = 0; shown < 2; shown++) {
            interstitial.loadAd();
            watch(AppLovinOrientationAwareInterstitialActivity.class, false, 0);
        }
        assertEquals("[closed i2, host hidden i2, closed i2, host hidden i2]", heard.toString());
        assertEquals("[ad_displayed i2 1, ad_closed i2 1, ad_displayed i2 1, ad_closed i2 1]", adEvents(4).toString());
    }

    @Test
    public void aScriptWrapsAMaxAdViewsListenerByItsNamesAndTheHostsListenerStillHears() throws Exception {
        startSdk("applovin");
        BridgeSession placement = connect(sdk, new AppLovinBridge("applovin", sdk), "{connect: {args: [], code: \"if (@MaxAdView.isInstance(view)"
                + " && listener.getClass() != @TBMaxAdViewAdListener) wrapped = createTBMaxAdViewAdListener(listener);\"},"
                + " 'MaxAdViewAdListener.onAdExpanded': {args: ['ad'], code: \"tracker.onAdShown({adId: ad.getAdUnitId(), adName: ad.getAdUnitId(), type: 0})\"}}",
                "view", new MaxAdView(), "listener", hostListener(MaxAdViewAdListener.class, heard));
        ((MaxAdViewAdListener) placement.getVariable("wrapped")).onAdExpanded(new MaxAd("b1"));
        assertEquals("[ad_displayed b1 0]", adEvents(1).toString());
        assertEquals("[host onAdExpanded]", heard.toString());
    }

    @Test
    public void aHyprMXOfferIsReportedAndTheSdksListenersStillHear() throws Exception {
        HyprMXHelper helper = HyprMXHelper.getInstance(app, "d1", "p1", "u1");
        helper.addOffer("video", "Trailer", 20, "gems");
        startSdk("hyprmx");
        helper.showOffers(new HyprMXHelper.OnOfferFinishedListener() {
            @Override
            public void onOfferCompleted(Offer offer) {
                heard.add("host completed " + offer.getRewardQuantity() + " " + offer.getRewardText());
            }

            @Override
            public void onOfferCancelled(Offer offer) {
                heard.add("host cancelled");
            }
        });
        watch(HyprMXOfferViewerActivity.class, true, 5000);
        assertEquals("[ad_displayed p1 2, ad_clicked p1 2, ad_completed p1 2, ad_closed p1 2]", adEvents(4).toString());
        assertEquals("[host completed 20 gems]", heard.toString());
        assertNull(new HyprMXBridge.OfferBridge("hyprmx", sdk).findClass("HyprMXUnknown"));
    }

    @Test
    public void aHyprMXAdIsReportedThroughThePlacementBridge() throws Exception {
        HyprMXHelper helper = HyprMXHelper.getInstance(app, "d2", "p2", "u2");
        helper.addOffer("video", "Trailer", 20, "gems");
        startSdk("hyprmx");
        AdManager placements = new AdManager(app, sdk, new AdEventTracker(app, sdk.getConnectorHandler(), sdk.getSessionTracker()),
                Arrays.<SdkAdapter>asList(new HyprMxAdapters.PlacementTypeAdapter()));
        placements.start(null);
        waitFor(() -> placements.getAdsJson().toString().contains("LOADED"));
        helper.showOffers(new HyprMXHelper.OnOfferFinishedListener() {
            @Override
            public void onOfferCompleted(Offer offer) {
            }

            @Override
            public void onOfferCancelled(Offer offer) {
                heard.add("host cancelled " + offer.getRewardText());
            }
        });
        watch(HyprMXOfferViewerActivity.class, false, 0);
        List<String> placed = new ArrayList<>();
        for (String event : adEvents(4)) {
            if (event.contains("Trailer")) {
                placed.add(event);
            }
        }
        assertEquals("[ad_displayed Trailer 2, ad_closed Trailer 2]", placed.toString());
        assertEquals("[host cancelled gems]", heard.toString());
        assertNull(new HyprMXBridge.PlacementBridge("hyprmx", sdk).findClass("HyprMXUnknown"));
    }

    @Test
    public void aScriptWrapsAnOfferViewersListenerByItsNamesAndTheHostsListenerStillHears() throws Exception {
        HyprMXHelper.getInstance(app, "d3", "p3", "u3");
        startSdk("hyprmx");
        BridgeSession placement = connect(sdk, new HyprMXBridge.OfferBridge("hyprmx", sdk), "{connect: {args: [], code: \"if (@HyprMXOfferViewerHandler"
                + " != null && listener.getClass() != @TBOfferViewerHandlerListener) wrapped = createTBOfferViewerHandlerListener(listener);\"},"
                + " 'OfferViewerHandlerListener.onHandleMessageTimeOut': {args: [], code: \"tracker.onAdTimeout({adId: 'p3', adName: 'p3', type: 2})\"}}",
                "listener", hostListener(OfferViewerHandler.OfferViewerHandlerListener.class, heard));
        ((OfferViewerHandler.OfferViewerHandlerListener) placement.getVariable("wrapped")).onHandleMessageTimeOut();
        assertEquals("[ad_timed_out p3 2]", adEvents(1).toString());
        assertEquals("[host onHandleMessageTimeOut]", heard.toString());
    }

    @Test
    public void aScriptWrapsAnAmazonAdsListenerAndNamesItsPropertiesAndAdType() throws Exception {
        AdRegistration.setAppKey("k2");
        startSdk("amazon");
        InterstitialAd interstitial = new InterstitialAd(app);
        connect(sdk, new AmazonAdsBridge("amazon", sdk), "{connect: {args: [], code: \"setAdListener(ad, createTBAdListener(listener));\"},"
                + " 'AdListener.onAdLoaded': {args: ['ad', 'properties'], code: \"if (@AdProperties.isInstance(properties)"
                + " && properties.getAdType() == adTypeForName('AMAZONADS_AD_TYPE_INTERSTITIAL')) tracker.onAdLoaded({adId: 'k2', adName: 'k2', type: 1})\"}}",
                "ad", interstitial, "listener", hostListener(AdListener.class, heard));
        interstitial.loadAd();
        assertEquals("[ad_loaded k2 1]", adEvents(1).toString());
        assertEquals("[host onAdLoaded]", heard.toString());
    }

    @Test
    public void anAmazonInterstitialIsReportedAndItsListenerStillHears() throws Exception {
        AdRegistration.setAppKey("k1");
        startSdk("amazon");
        final InterstitialAd interstitial = new InterstitialAd(app);
        interstitial.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties properties) {
                heard.add("host loaded " + properties.getAdType());
                interstitial.showAd();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
                heard.add("host dismissed");
            }
        });
        interstitial.loadAd();
        watch(AdActivity.class, false, 0);
        assertEquals("[ad_displayed k1 1, ad_closed k1 1]", adEvents(2).toString());
        assertEquals("[host loaded INTERSTITIAL, host dismissed]", heard.toString());
        assertNull(new AmazonAdsBridge("amazon", sdk).findClass("AmazonUnknown"));
    }
}
