package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyVideoView;

import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        waitFor(() -> app.log.size() >= 3 && adColonyConnected() && AdSdks.settled() && AdMobFlurryPresageAds.connected());
        System.out.println("== what the SDK told the app");
        for (String line : app.log) {
            System.out.println(line);
        }
        app.log.clear();
        System.out.println("sdk enabled: " + DralatecTracebackImpl.getInstance().isEnabled()
                + ", common config: " + DralatecTracebackImpl.getInstance().getCommonConfig());
        AdSdks.print();

        ExampleAttribution.print(app, backend);

        System.out.println("== the activity: started, paused and stopped (the app in the background), resumed;"
                + " it shows an AdColony interstitial and a rewarded one (whose view the user taps, whose video plays to its"
                + " end, and whose end card page the user taps), AppLovin, MAX, HyprMX, Amazon, AdMob, Flurry and Presage"
                + " ads, then finishes");
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.restart().resume();
        showAd(activity, "vz-interstitial");
        showAd(activity, "vz-rewarded");
        AppLovinHyprMXAmazonAds.show(activity, backend);
        AdMobFlurryPresageAds.show(activity);
        activity.get().finish();
        activity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> lastEvents().endsWith("session_end background"));
        System.out.println("== what the host app heard from the ad SDKs and from the SDK's AdListener");
        for (String line : app.log) {
            System.out.println(line);
        }
        System.out.println("== what the backend stand-in received");
        List<JSONObject> requests = backend.getReceived();
        System.out.println("first request: " + requests.get(0).toString(2));
        System.out.println("the events, in order (the fields every event has left out):");
        for (JSONObject event : backend.getEvents()) {
            for (String common : COMMON) {
                if (!common.equals("lastTouch") || event.getJSONObject(common).getInt("offset") == -1) {
                    event.remove(common);
                }
            }
            System.out.println(event.remove("name") + " " + event);
        }
    }

    /** The host shows an ad: AdColony opens its activity over the host's, which the user clicks, then closes. */
    private static void showAd(ActivityController<ExampleActivity> host, String zoneId) throws Exception {
        host.get().showAd(zoneId);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AdColonyInterstitialActivity> ad = Robolectric.buildActivity(AdColonyInterstitialActivity.class, shown);
        shadowOf(ad.get()).setIsTaskRoot(false);
        host.pause();
        ad.setup();
        host.stop();
        // the SDK looks at the app's windows every second and lays its touch overlay over the ad's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AdColonyVideoView video = (AdColonyVideoView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        tap(ad.get(), video.getWidth() / 2, video.getHeight() / 2);
        EndCard.show((WebView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(1));
        shadowOf(video.getPlayer()).invokeCompletionListener();
        ad.get().finish();
        ad.pause();
        host.restart().resume();
        ad.stop().destroy();
    }

    /** The user taps the screen there: the touch goes down the activity's views, and makes a click. */
    private static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean adColonyConnected() {
        DralatecTracebackImpl sdk = DralatecTracebackImpl.getInstance();
        return sdk.getAdManager() != null && sdk.getAdManager().getAdsJson().toString().contains("LOADED");
    }

    /** The names of the events the backend received, in order. */
    private static String lastEvents() {
        StringBuilder names = new StringBuilder();
        for (JSONObject event : backend.getEvents()) {
            names.append(' ').append(event.optString("name"));
        }
        return names.toString();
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
