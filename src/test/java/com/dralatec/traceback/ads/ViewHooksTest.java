package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.dralatec.backend.Backend;
import com.dralatec.traceback.LocalEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHooksTest {

    private Backend backend;
    private DralatecTracebackImpl sdk;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void startSdk() throws Exception {
        sdk = new DralatecTracebackImpl();
        sdk.start(RuntimeEnvironment.getApplication(), DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0),
                null, null);
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
    }

    /** The SDK started with AdColony's placement connected: its connector. */
    private BaseAdsEventHandler startWithAdColonyConnected() throws Exception {
        AdColony.configure(RuntimeEnvironment.getApplication(), new AdColonyAppOptions(), "app", "vz2");
        startSdk();
        waitFor(() -> sdk.getAdManager().getAdsJson().toString().contains("LOADED"));
        return (BaseAdsEventHandler) AdManager.access$6900(sdk.getAdManager()).iterator().next();
    }

    private JSONObject received(String name) throws Exception {
        for (JSONObject event : backend.getEvents()) {
            if (name.equals(event.getString("name"))) {
                return event;
            }
        }
        return null;
    }

    private void waitForEvent(String name) throws Exception {
        waitFor(() -> {
            try {
                return received(name) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aClickOnAHookedViewReachesTheScriptAndTheViewsOwnListener() throws Exception {
        BaseAdsEventHandler connector = startWithAdColonyConnected();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(clicked -> heard.add("own listener"));
        connector.hookClick(view, "AdView.onClick");
        view.performClick();
        waitForEvent("ad_view_clicked");
        assertEquals("[own listener]", heard.toString());
    }

    @Test
    public void aTouchOnAHookedViewReachesTheScriptAsItWasThoughTheFrameworkRecyclesIt() throws Exception {
        BaseAdsEventHandler connector = startWithAdColonyConnected();
        View view = new View(RuntimeEnvironment.getApplication());
        connector.hookTouch(view, "AdView.onTouch");
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch busy = new CountDownLatch(1);
        sdk.getConnectorHandler().post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0);
        view.dispatchTouchEvent(touch);
        touch.recycle();
        MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 70, 80, 0);
        busy.countDown();
        waitForEvent("ad_view_touched");
        JSONObject touched = received("ad_view_touched");
        assertEquals("[0, 30, 40]", Arrays.asList(touched.getInt("action"), touched.getInt("x"), touched.getInt("y")).toString());
    }

    @Test
    public void theOverlayRecordsATouchThatTheNextEventCarries() throws Exception {
        startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK looks at the app's windows every second; the looper of an earlier test may have dropped that tick.
        ViewTracker.getInstance().refresh(null);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        assertEquals(30, OverlayManager.getInstance().getLastTouch().getOffset());
        assertEquals(40, OverlayManager.getInstance().getLastTouch().getLength());
        sdk.getSessionTracker().sendEvent("after_touch", new JSONObject());
        waitForEvent("after_touch");
        assertEquals(30, received("after_touch").getJSONObject("lastTouch").getInt("offset"));
    }

    @Test
    public void aLocalEventBroadcastReachesItsReceiverWithItsPayloadWhichIsThenReleased() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalEvent gone = new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... args) {
                heard.add("unregistered");
            }
        };
        LocalEventBroadcaster.registerReceiver(app, "com.example.LOCAL", gone);
        LocalEventBroadcaster.registerReceiver(app, "com.example.LOCAL", new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... args) {
                heard.add(data + " " + Arrays.asList(args));
            }
        });
        LocalEventBroadcaster.unregisterReceiver(app, gone);
        Object payload = new StringBuilder("payload");
        LocalEventBroadcaster.broadcast(app, "com.example.LOCAL", new JSONObject().put("k", 1), payload);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"k\":1} [payload]]", heard.toString());
        Field pending = LocalEventBroadcaster.class.getDeclaredField("pendingPayloads");
        pending.setAccessible(true);
        assertFalse(((Map<?, ?>) pending.get(null)).containsValue(payload));
    }
}
