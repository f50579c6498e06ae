package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.dralatec.backend.Backend;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.LogUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        AppsFlyerLib.getInstance().init("dev-key", null, app);
    }

    @After
    public void stop() {
        backend.stop();
        LogUtils.logDebug = false;
        KeevaConfig.logDebug = false;
    }

    private JSONObject settings() throws Exception {
        return DralatecTracebackImplTest.settings(backend.getPort()).put("batch", 0);
    }

    private void startSdk(JSONObject settings) {
        new DralatecTracebackImpl().start(app, settings, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events of that name the backend received, each with its batch's session id under "session". */
    private List<JSONObject> received(String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject request : backend.getReceived()) {
            JSONArray events = request.getJSONObject("body").getJSONObject("payload").getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                if (events.getJSONObject(i).getString("name").equals(name)) {
                    found.add(events.getJSONObject(i).put("session", request.getJSONObject("body").getString("sessionId")));
                }
            }
        }
        return found;
    }

    /** The params of each AppsFlyer attribution the backend received. */
    private List<String> appsFlyerAttributions() throws Exception {
        List<String> params = new ArrayList<>();
        for (JSONObject event : received("attribution")) {
            if (event.getString("key").equals("af")) {
                params.add(event.getJSONObject("params").toString());
            }
        }
        return params;
    }

    @Test
    public void reportsAnAttributionOncePerChange() throws Exception {
        startSdk(settings());
        AppsFlyerProperties.getInstance().setReferrer(app, "pid=network_a");
        AppsFlyerLib.getInstance().start(app);
        waitFor(() -> count() == 1);
        AppsFlyerLib.getInstance().start(app);
        AppsFlyerProperties.getInstance().setReferrer(app, "pid=network_b");
        AppsFlyerLib.getInstance().start(app);
        waitFor(() -> count() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(app);
        assertEquals("[{\"pid\":\"network_a\",\"af_status\":\"Non-organic\"}, {\"pid\":\"network_b\",\"af_status\":\"Non-organic\"}]",
                appsFlyerAttributions().toString());
        assertEquals(uid, received("attribution").get(0).getString("id"));
    }

    private int count() {
        try {
            return appsFlyerAttributions().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void retriesAppsFlyerEveryFiveSecondsUntilItHasData() throws Exception {
        startSdk(settings());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppsFlyerProperties.getInstance().setReferrer(app, "pid=network_a&c=spring&af_tranid=t1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> count() == 1);

        JSONObject params = new JSONObject(appsFlyerAttributions().get(0));
        assertEquals("network_a", params.getString("media_source"));
        assertEquals("spring", params.getString("campaign"));
        assertEquals("t1", params.getString("af_tranid"));
        assertEquals("Non-organic", params.getString("af_status"));
        assertTrue(params.has("install_time"));
    }

    @Test
    public void sendsTheAppReport() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = 1700000000000L;
        info.lastUpdateTime = 1700000500000L;
        startSdk(settings().put("verbose", true).put("active", true));
        waitFor(() -> {
            try {
                return !received("app_report").isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        JSONObject report = received("app_report").get(0);
        assertEquals(1700000000000L, report.getLong("installTime"));
        assertEquals(1700000500000L, report.getLong("updateTime"));
        assertTrue(report.getBoolean("debug"));
        assertTrue(report.getBoolean("active"));
        assertEquals(report.getString("session"), report.getString("sessionId"));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), report.getString("appsFlyerUid"));
        assertEquals("com.adcolony.sdk.AdColony", report.getJSONObject("ads").getJSONObject("adcolony").getString("name"));
        assertTrue(report.has("adErrors"));
    }
}
