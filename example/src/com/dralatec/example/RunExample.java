package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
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
        for (int i = 0; i < 300 && app.log.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== what the SDK told the app");
        for (String line : app.log) {
            System.out.println(line);
        }
        System.out.println("sdk enabled: " + DralatecTracebackImpl.getInstance().isEnabled()
                + ", common config: " + DralatecTracebackImpl.getInstance().getCommonConfig());
        System.out.println("== the activity: started, paused and stopped (the app in the background), resumed, finished");
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.restart().resume();
        activity.get().finish();
        activity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitForEvents(5);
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

    private static final String[] COMMON = {"seq", "messageType", "originationId", "package", "versionCode", "label",
            "time", "elapsed", "tracker", "trackerType", "index", "lastTouch", "serverDelta", "adjustedTime"};

    private static void waitForEvents(int count) throws Exception {
        for (int i = 0; i < 300; i++) {
            int received = 0;
            for (JSONObject request : backend.getReceived()) {
                received += request.getJSONObject("body").getJSONObject("payload").getJSONArray("events").length();
            }
            if (received >= count) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
