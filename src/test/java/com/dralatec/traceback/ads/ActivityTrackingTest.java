package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dralatec.backend.Backend;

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
public class ActivityTrackingTest {

    private Backend backend;
    private SessionTracker tracker;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        DralatecTracebackImpl sdk = new DralatecTracebackImpl();
        Application app = RuntimeEnvironment.getApplication();
        sdk.start(app, DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0), null, null);
        tracker = sdk.getSessionTracker();
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The names of the events the backend received, each with its activity where it has one; not the start's reports. */
    private List<String> received() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : backend.getEvents()) {
            if (Arrays.asList("app_report", "metric", "attribution").contains(event.getString("name"))) {
                continue;
            }
            names.add(event.getString("name") + (event.has("activity") ? " " + event.getString("activity") : ""));
        }
        return names;
    }

    private void waitForEvent(String name) throws Exception {
        waitFor(() -> {
            try {
                return received().contains(name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void reportsTheAppGoingToTheBackgroundAndBack() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        pass(600);
        activity.restart().resume();
        waitForEvent("foreground android.app.Activity");
        assertEquals("[session_start android.app.Activity, background android.app.Activity, "
                + "foreground android.app.Activity]", received().toString());
    }

    @Test
    public void aPauseFollowedByAResumeWithinTheDebounceReportsNothing() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause();
        pass(100);
        activity.resume();
        pass(600);
        tracker.sendEvent("marker", new JSONObject());
        waitForEvent("marker");
        assertEquals("[session_start android.app.Activity, marker]", received().toString());
    }

    @Test
    public void endsTheSessionWhenTheRootActivityFinishes() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.get().finish();
        activity.pause().stop().destroy();
        waitForEvent("session_end android.app.Activity");
        assertEquals("[session_start android.app.Activity, session_end android.app.Activity]", received().toString());
    }
}
