package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dralatec.backend.Backend;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DralatecTracebackImplTest {

    private static final String SERVED_SETTINGS = "{\"enabled\":true,\"tracking\":true}";

    private Backend backend;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, while the SDK's worker and the backend do their part. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The placements that the SDKs of earlier tests connected still follow the activities: only the next one's may. */
    static void forgetEarlierSdks() {
        for (ActivityCallbacks listener : ActivityMonitor.getInstance().getListeners()) {
            ActivityMonitor.getInstance().removeListener(listener);
        }
    }

    /** The activity monitor registers on the first Application of this JVM only: hands it to this test's one. */
    static void handTheActivityMonitorToThisTest() {
        Application app = RuntimeEnvironment.getApplication();
        Application.ActivityLifecycleCallbacks monitor = (Application.ActivityLifecycleCallbacks) ActivityMonitor.getInstance();
        app.unregisterActivityLifecycleCallbacks(monitor);
        app.registerActivityLifecycleCallbacks(monitor);
    }

    /**
     * Connects a placement of the test's own scripts to the bridge, as AdManager connects a served one: its connect script
     * runs at once and sees the variables given by name. The placement's group is returned, with what the scripts kept in
     * its variable {@code wrapped}.
     */
    static BridgeSession connect(DralatecTracebackImpl sdk, ScriptBridge bridge, String scripts, Object... variables) {
        Application app = RuntimeEnvironment.getApplication();
        ItemConfig config = new ItemConfig("{\"id\": \"test\", \"scripts\": " + scripts + "}", null);
        config.getGroup().setVariable("wrapped", null);
        for (int i = 0; i < variables.length; i += 2) {
            config.getGroup().setVariable((String) variables[i], variables[i + 1]);
        }
        new AdapterConnector(app, config, sdk, new AdEventTracker(app, sdk.getConnectorHandler(), sdk.getSessionTracker()), bridge)
                .flush();
        return config.getGroup();
    }

    /** A host app's listener of that interface, which notes each call it hears. */
    static <T> T hostListener(Class<T> type, List<String> heard) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            heard.add("host " + method.getName());
            return null;
        }));
    }

    static JSONObject settings(int port) throws Exception {
        return new JSONObject().put("server", new JSONObject().put("endpoint", "127.0.0.1")).put("port", port);
    }

    private DralatecTracebackImpl start(int port) throws Exception {
        DralatecTracebackImpl sdk = new DralatecTracebackImpl();
        sdk.start(RuntimeEnvironment.getApplication(), settings(port),
                success -> heard.add("init " + success), () -> heard.add("configured"));
        return sdk;
    }

    @Test
    public void startsAgainstTheBackendWithItsConfigInForce() throws Exception {
        DralatecTracebackImpl sdk = start(backend.getPort());
        waitFor(() -> heard.contains("configured"));
        assertEquals("[init true, configured]", heard.toString());
        assertEquals(SERVED_SETTINGS, sdk.getCommonConfig().toString());
        assertTrue(sdk.isEnabled());
    }

    @Test
    public void usesTheStoredConfigWhenTheBackendIsDown() throws Exception {
        start(backend.getPort());
        waitFor(() -> heard.contains("configured"));
        int port = backend.getPort();
        backend.stop();
        heard.clear();

        DralatecTracebackImpl restarted = start(port);
        waitFor(() -> heard.contains("configured"));
        assertEquals(SERVED_SETTINGS, restarted.getCommonConfig().toString());
    }

    @Test
    public void handsTheUserIdToTheCallbackOnTheMainThread() throws Exception {
        DralatecTracebackImpl sdk = start(backend.getPort());
        List<String> ids = new ArrayList<>();
        sdk.getUserId(uid -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            ids.add(uid);
        });
        waitFor(() -> !ids.isEmpty());
        assertEquals(DeviceInfo.getDeviceId(RuntimeEnvironment.getApplication()), ids.get(0));
    }
}
