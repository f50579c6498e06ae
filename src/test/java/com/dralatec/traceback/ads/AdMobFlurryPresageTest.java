package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.connect;
import static com.dralatec.traceback.ads.DralatecTracebackImplTest.hostListener;
import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dralatec.backend.Backend;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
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

/** The bridges to Google Mobile Ads, Flurry and Presage: an ad's callbacks reach the placement's scripts. */
@RunWith(RobolectricTestRunner.class)
public class AdMobFlurryPresageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Backend backend;
    private DralatecTracebackImpl sdk;

    @Before
    public void startSdk() throws Exception {
        DralatecTracebackImplTest.forgetEarlierSdks();
        backend = Backend.start();
        sdk = new DralatecTracebackImpl();
        sdk.start(app, DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0), null, null);
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
        waitFor(() -> {
            JSONObject ads = sdk.getAdManager().getAdsJson().optJSONObject("ads");
            for (String name : new String[] {"admob", "flurry", "presage"}) {
                if (!(ads.optJSONObject(name) + "").contains("LOADED")) {
                    return false;
                }
            }
            return true;
        });
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The ad events the backend received: name, ad and type, and a reward's amount. */
    private List<String> adEvents() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : backend.getEvents()) {
            if (event.has(ReportKeys.adName)) {
                names.add(event.getString("name") + " " + event.getString(ReportKeys.adName) + " " + event.get(ReportKeys.type)
                        + (event.has("amount") ? " " + event.get("amount") : ""));
            }
        }
        return names;
    }

    private List<String> waitForAdEvents(int count) throws Exception {
        waitFor(() -> {
            try {
                return adEvents().size() >= count;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return adEvents();
    }

    /** The ad activity that the SDK started opens; the user clicks the ad (when it has a view) and closes it. */
    private void showTheStartedAd(Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, shown).setup();
        ViewGroup content = activity.get().findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).performClick();
        }
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    @Test
    public void anAdMobInterstitialReachesTheBackendAndTheHostsListener() throws Exception {
        InterstitialAd ad = new InterstitialAd(app);
        ad.setAdUnitId("unit-1");
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onAdLeftApplication() {
                heard.add("host left");
            }

            @Override
            public void onAdClosed() {
                heard.add("host closed");
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
        showTheStartedAd(AdActivity.class);
        assertEquals("[ad_displayed unit-1 1, ad_clicked unit-1 1, ad_closed unit-1 1]", waitForAdEvents(3).toString());
        assertEquals("[host left, host closed]", heard.toString());
    }

    @Test
    public void aScriptWrapsAnAdMobBannersListenerByItsNamesAndTheHostsListenerStillHears() throws Exception {
        AdView view = new AdView(app, new AdSize(), "banner-1");
        view.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                heard.add("host opened");
            }
        });
        connect(sdk, new AdMobAgent("admob", sdk), "{connect: {args: [], code: \"if (@AdView.isInstance(view))"
                + " adViewSetAdListener(view, createTBAdListener(adViewGetAdListener(view)));\"},"
                + " 'AdListener.onAdOpened': {args: [], code: \"unit = adViewGetAdUnitId(view); tracker.onAdShown({adId: unit, adName: unit, type: 0})\"}}",
                "view", view);
        view.getAdListener().onAdOpened();
        assertEquals("[ad_displayed banner-1 0]", waitForAdEvents(1).toString());
        assertEquals("[host opened]", heard.toString());
    }

    @Test
    public void aFlurryBannerTakeoverReachesTheBackendAndTheHostsListener() throws Exception {
        FrameLayout container = new FrameLayout(app);
        FlurryAdBanner banner = new FlurryAdBanner(app, container, "space-1");
        banner.setListener(new FlurryAdBannerListener() {
            @Override
            public void onClicked(FlurryAdBanner clicked) {
                heard.add("host clicked " + clicked.getAdSpace());
            }

            @Override
            public void onCloseFullscreen(FlurryAdBanner closed) {
                heard.add("host closed " + closed.getAdSpace());
            }
        });
        banner.fetchAndDisplayAd();
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        showTheStartedAd(FlurryFullscreenTakeoverActivity.class);
        assertEquals("[ad_displayed space-1 0, ad_clicked space-1 0, ad_closed space-1 0]", waitForAdEvents(3).toString());
        assertEquals("[host clicked space-1, host clicked space-1, host closed space-1]", heard.toString());
    }

    @Test
    public void aScriptWrapsAFlurryNativeAdsListenerByItsNamesAndTheHostsListenerStillHears() throws Exception {
        FlurryAdNative ad = new FlurryAdNative();
        BridgeSession placement = connect(sdk, new FlurryAgentAdapter("flurry", sdk), "{connect: {args: [], code: \"if (@FlurryAdNative.isInstance(ad)"
                + " && listener.getClass() != @TBFlurryAdNativeListener) { wrapped = createTBFlurryAdNativeListener(listener); setNativeListener(ad, wrapped); }\"},"
                + " 'FlurryAdNativeListener.onClicked': {args: ['ad'], code: \"if (!isNativeVideo(ad)) tracker.onAdRequest({adId: 'native-1', adName: 'native-1', type: 3})\"}}",
                "ad", ad, "listener", hostListener(FlurryAdNativeListener.class, heard));
        ((FlurryAdNativeListener) placement.getVariable("wrapped")).onClicked(ad);
        assertEquals("[ad_clicked native-1 3]", waitForAdEvents(1).toString());
        assertEquals("[host onClicked]", heard.toString());
    }

    @Test
    public void aScriptWrapsAPresageInterstitialsCallbackAndNamesItsActivityClass() throws Exception {
        BridgeSession placement = connect(sdk, new PresageAdapter("presage", sdk), "{connect: {args: [], code: \"if (@io.presage.interstitial.ui.InterstitialActivity"
                + " != null) wrapped = createInterstitialCallback(listener);\"},"
                + " 'PresageInterstitialCallback.onAdDisplayed': {args: [], code: \"tracker.onAdShown({adId: 'unit-3', adName: 'unit-3', type: 1})\"}}",
                "listener", hostListener(PresageInterstitialCallback.class, heard));
        ((PresageInterstitialCallback) placement.getVariable("wrapped")).onAdDisplayed();
        assertEquals("[ad_displayed unit-3 1]", waitForAdEvents(1).toString());
        assertEquals("[host onAdDisplayed]", heard.toString());
    }

    @Test
    public void aPresageOptinVideoReachesTheBackendAndTheHostsCallback() throws Exception {
        PresageOptinVideo video = new PresageOptinVideo(app, new AdConfig("unit-2"));
        video.setReward("gems", "3");
        video.setOptinVideoCallback(new PresageOptinVideoCallback() {
            @Override
            public void onAdLoaded() {
                video.show();
            }

            @Override
            public void onAdRewarded(RewardItem reward) {
                heard.add("host rewarded " + reward.getValue() + " " + reward.getName());
            }
        });
        video.load();
        showTheStartedAd(InterstitialActivity.class);
        assertEquals("[ad_displayed unit-2 2, ad_completed unit-2 2 3, ad_closed unit-2 2]", waitForAdEvents(3).toString());
        assertEquals("[host rewarded 3 gems]", heard.toString());
    }
}
