package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.dralatec.backend.Backend;
import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;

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

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Backend backend;
    private DralatecTracebackImpl sdk;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    private void startSdk() throws Exception {
        sdk = new DralatecTracebackImpl();
        sdk.setAdListener(new AdListener() {
            @Override
            public void adDisplayed(String adId, Advertising.AdType type) {
                heard.add("displayed " + adId + " " + type);
            }

            @Override
            public void adClosed(String adId, Advertising.AdType type) {
                heard.add("closed " + adId + " " + type);
            }
        });
        List<String> configured = new ArrayList<>();
        sdk.start(RuntimeEnvironment.getApplication(), DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0),
                null, () -> configured.add("configured"));
        waitFor(() -> !configured.isEmpty());
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The ad events the backend received: name, ad and type. */
    private List<String> adEvents() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : backend.getEvents()) {
            if (event.has(ReportKeys.adName)) {
                names.add(event.getString("name") + " " + event.getString(ReportKeys.adName) + " " + event.opt(ReportKeys.type));
            }
        }
        return names;
    }

    private String adColonyRecord() {
        return sdk.getAdManager().getAdsJson().optJSONObject("ads").optJSONObject("adcolony") + "";
    }

    private void waitForAdEvents(int count) throws InterruptedException {
        waitFor(() -> {
            try {
                return adEvents().size() >= count;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aRewardedAdColonyInterstitialShownReachesTheBackendAsAdEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdColony.configure(app, new AdColonyAppOptions(), "app", "vz1");
        AdColony.getZone("vz1").setReward("coins", 5);
        AdColony.setRewardListener(reward -> heard.add("host rewarded " + reward.getRewardAmount()));
        startSdk();
        waitFor(() -> adColonyRecord().contains("LOADED"));
        AdColony.requestInterstitial("vz1", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                heard.add("host filled " + ad.getZoneID());
                ad.show();
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                heard.add("host clicked");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        ActivityController<AdColonyInterstitialActivity> activity = Robolectric.buildActivity(AdColonyInterstitialActivity.class, shown).setup();
        ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        activity.get().finish();
        activity.pause().stop().destroy();
        waitForAdEvents(4);
        assertEquals("[ad_displayed vz1 2, ad_clicked vz1 2, ad_closed vz1 2, ad_completed vz1 2]", adEvents().toString());
        assertEquals("[host filled vz1, displayed vz1 REWARDED_VIDEO, host clicked, closed vz1 REWARDED_VIDEO, host rewarded 5]",
                heard.toString());
    }

    @Test
    public void anAdSdkThatTheAppLacksIsSkippedAndItsRecordSaysSo() throws Exception {
        startSdk();
        final SdkAdapter adColony = new AdColonyAdapterInfo();
        SdkAdapter absent = new SdkAdapter() {
            @Override
            public String getName() {
                return adColony.getName();
            }

            @Override
            public Class getSdkClass() {
                throw new NoClassDefFoundError("com/example/Missing");
            }

            @Override
            public Keys.PrimaryDecoder getConfig() {
                return adColony.getConfig();
            }

            @Override
            public ScriptBridge createBridge(com.dralatec.traceback.IAgent agent) {
                return adColony.createBridge(agent);
            }

            @Override
            public String getSdkKey() {
                return adColony.getSdkKey();
            }
        };
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication(), sdk,
                new AdEventTracker(RuntimeEnvironment.getApplication(), sdk.getConnectorHandler(), sdk.getSessionTracker()),
                Arrays.<SdkAdapter>asList(absent));
        List<String> started = new ArrayList<>();
        manager.start(() -> started.add("started"));
        waitFor(() -> !started.isEmpty());
        assertEquals(AdRecord.Phase.ERROR, manager.getAdsJson().getJSONObject("ads").getJSONObject("adcolony").getInt("phase"));
        assertEquals("java.lang.NoClassDefFoundError: com/example/Missing",
                manager.getAdStringsJson().getJSONObject("adErrors").getString("com.adcolony.sdk.AdColony"));
    }

    @Test
    public void theHostReportsAnAdEventAndAnImpressionThroughThePublisher() throws Exception {
        startSdk();
        sdk.getAdEventPublisher().publishAdEvent("house_ad", Advertising.AdType.BANNER, new JSONObject().put("campaign", "c1"));
        sdk.getAdEventPublisher().publishAdImpression("house_ad", Advertising.AdType.BANNER, new JSONObject());
        waitForAdEvents(2);
        assertEquals("[ad_displayed house_ad 0, ad_impression house_ad 0]", adEvents().toString());
        assertEquals("[displayed " + Integer.toHexString(("house_ad" + Advertising.AdType.BANNER).hashCode()) + " BANNER]",
                heard.toString());
    }

    @Test
    public void anAdvertiserKeptAnHourAgoIsSentWithItsAdInfoOnTheNextAdEvent() throws Exception {
        new ExpiringCache(RuntimeEnvironment.getApplication()).saveEntry("com.example.kept",
                System.currentTimeMillis() - Duration.ofHours(2).toMillis(),
                new JSONObject().put(ReportKeys.adName, "kept_ad").put(ReportKeys.type, 1).put(ReportKeys.advertiser, "com.example.kept"));
        startSdk();
        sdk.getAdEventPublisher().publishAdEvent("house_ad", Advertising.AdType.BANNER, new JSONObject());
        waitForAdEvents(2);
        assertEquals("[ad_advertiser kept_ad 1, ad_displayed house_ad 0]", adEvents().toString());
        for (JSONObject event : backend.getEvents()) {
            if (event.getString("name").equals("ad_advertiser")) {
                assertEquals("com.example.kept", event.getString(ReportKeys.advertiser));
            }
        }
        assertEquals(false, new ExpiringCache(RuntimeEnvironment.getApplication()).getMemoryCache().isCached("com.example.kept"));
    }

    @Test
    public void theHostReportsAnAdStartAsItsDisplayThenItsAdvertiserWithOrWithoutAType() throws Exception {
        startSdk();
        sdk.getAdEventReporter().reportAdStart("ad1", Advertising.AdType.INTERSTITIAL, "com.example.game");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sdk.getAdEventReporter().reportAdStart("ad2", null, "com.example.other");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        waitForAdEvents(4);
        assertEquals("[ad_displayed reported 1, ad_retried reported 1, ad_displayed reported null, ad_retried reported null]",
                adEvents().toString());
        List<String> advertisers = new ArrayList<>();
        for (JSONObject event : backend.getEvents()) {
            if (event.getString("name").equals("ad_retried")) {
                advertisers.add(event.getString(ReportKeys.advertiserId));
            }
        }
        assertEquals("[com.example.game, com.example.other]", advertisers.toString());
    }
}
