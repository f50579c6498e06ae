package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dralatec.backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    private Backend backend;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private SessionTracker tracker;

    @Before
    public void start() throws Exception {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.stop();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private void startSdk() throws Exception {
        DralatecTracebackImpl sdk = new DralatecTracebackImpl();
        sdk.start(RuntimeEnvironment.getApplication(), DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0),
                null, null);
        tracker = sdk.getSessionTracker();
    }

    /** The events the backend accepted, in order, each with its batch's fields under "batch". */
    private List<JSONObject> received() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject request : backend.getReceived()) {
            JSONObject batch = request.getJSONObject("body").getJSONObject("payload");
            JSONArray sent = batch.getJSONArray("events");
            for (int i = 0; i < sent.length(); i++) {
                events.add(sent.getJSONObject(i).put("batch", batch).put("gzipped", request.getBoolean("gzipped")));
            }
        }
        return events;
    }

    private JSONObject receivedEvent(String field, String value) throws Exception {
        for (JSONObject event : received()) {
            if (value.equals(event.optString(field))) {
                return event;
            }
        }
        return null;
    }

    private void waitForEvent(String field, String value) throws Exception {
        waitFor(() -> {
            try {
                return receivedEvent(field, value) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void sendsSignedEventsWithTheirNameSequenceAndDevice() throws Exception {
        startSdk();
        tracker.sendEvent("session_start", new JSONObject());
        tracker.sendEvent("ad_shown", new JSONObject().put("adId", "a1").put(ReportKeys.excludedKey, "x"));
        waitForEvent("name", "ad_shown");

        JSONObject start = receivedEvent("name", "session_start");
        JSONObject shown = receivedEvent("name", "ad_shown");
        assertEquals(start.getInt("seq") + 1, shown.getInt("seq"));
        assertEquals("a1", shown.getString("adId"));
        assertFalse(shown.has(ReportKeys.excludedKey));
        assertEquals("traceback", shown.getString(ReportKeys.MESSAGE_TYPE));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), start.getString("package"));
        assertEquals(DeviceInfo.getDeviceId(RuntimeEnvironment.getApplication()),
                shown.getJSONObject("batch").getString("deviceId"));
        assertTrue(shown.getBoolean("gzipped"));
    }

    @Test
    public void keepsEventsOfflineAndSendsThemWhenOnline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        startSdk();
        tracker.report("offline_event", new JSONObject());
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(backend.getReceived().isEmpty());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForEvent("name", "offline_event");
    }

    @Test
    public void reportsACrashThenHandsItToThePreviousHandler() throws Exception {
        AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> previous.set(error));
        startSdk();
        IllegalStateException crash = new IllegalStateException("worker crashed");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();

        assertEquals(crash, previous.get());
        waitForEvent("code", "crash");
        assertTrue(receivedEvent("code", "crash").getString("stack").contains("worker crashed"));
    }

    @Test
    public void dropsEntriesOverTheLimit() throws Exception {
        startSdk();
        String tooLong = new String(new char[51]).replace('\0', 'x');
        ReportSender.sendEntries(Arrays.asList("com.example.one", tooLong, "com.example.two"), tracker);
        waitForEvent("name", "entries");
        assertEquals("[\"com.example.one\",\"com.example.two\"]",
                receivedEvent("name", "entries").getJSONArray("entries").toString());
    }
}
