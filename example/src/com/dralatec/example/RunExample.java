package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyInterstitialActivity;

import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Runs the example host app under Robolectric against the backend stand-in and prints what happened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class RunExample {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        ExampleApp.backendPort = backend.getPort();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        ExampleApp app = (ExampleApp) RuntimeEnvironment.getApplication();
        waitFor(() -> app.log.size() >= 3 && adColonyConnected());
        System.out.println("== what the SDK told the app");
        for (String line : app.log) {
            System.out.println(line);
        }
        app.log.clear();
        System.out.println("sdk enabled: " + DralatecTracebackImpl.getInstance().isEnabled()
                + ", common config: " + DralatecTracebackImpl.getInstance().getCommonConfig());
        System.out.println("ad SDKs: " + DralatecTracebackImpl.getInstance().getAdManager().getAdsJson());

        ExampleAttribution.print(app, backend);

        System.out.println("== the activity: started, paused and stopped (the app in the background), resumed;"
                + " it shows an AdColony interstitial and a rewarded one, then finishes");
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.restart().resume();
        showAd(activity, "vz-interstitial");
        showAd(activity, "vz-rewarded");
        activity.get().finish();
        activity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> eventCount() >= 17);
        System.out.println("== what the host app heard from AdColony and from the SDK's AdListener");
        for (String line : app.log) {
            System.out.println(line);
        }
        System.out.println("== what the backend stand-in received");
        List<JSONObject> requests = backend.getReceived();
        System.out.println("first request: " + requests.get(0).toString(2));
        System.out.println("the events, in order (the fields every event has left out):");
        for (JSONObject request : requests) {
            JSONArray events = request.getJSONObject("body").getJSONObject("payload").getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                for (String common : COMMON) {
                    event.remove(common);
                }
                System.out.println(event.remove("name") + " " + event);
            }
        }
    }

    /** The host shows an ad: AdColony opens its activity over the host's, which the user clicks, then closes. */
    private static void showAd(ActivityController<ExampleActivity> host, String zoneId) {
        host.get().showAd(zoneId);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AdColonyInterstitialActivity> ad = Robolectric.buildActivity(AdColonyInterstitialActivity.class, shown);
        shadowOf(ad.get()).setIsTaskRoot(false);
        host.pause();
        ad.setup();
        host.stop();
        ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.get().finish();
        ad.pause();
        host.restart().resume();
        ad.stop().destroy();
    }

    private static boolean adColonyConnected() {
        DralatecTracebackImpl sdk = DralatecTracebackImpl.getInstance();
        return sdk.getAdManager() != null && sdk.getAdManager().getAdsJson().toString().contains("LOADED");
    }

    private static int eventCount() {
        int received = 0;
        try {
            for (JSONObject request : backend.getReceived()) {
                received += request.getJSONObject("body").getJSONObject("payload").getJSONArray("events").length();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return received;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static final String[] COMMON = {"seq", "messageType", "originationId", "package", "versionCode", "label",
            "time", "elapsed", "tracker", "trackerType", "index", "lastTouch", "serverDelta", "adjustedTime"};

}
