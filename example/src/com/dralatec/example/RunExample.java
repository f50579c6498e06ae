package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.DralatecTracebackImpl;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        for (int i = 0; i < 300 && (app.log.size() < 3 || backend.getReceived().isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== what the SDK told the app");
        for (String line : app.log) {
            System.out.println(line);
        }
        System.out.println("sdk enabled: " + DralatecTracebackImpl.getInstance().isEnabled()
                + ", common config: " + DralatecTracebackImpl.getInstance().getCommonConfig());
        System.out.println("== what the backend stand-in received");
        for (JSONObject request : backend.getReceived()) {
            System.out.println(request.toString(2));
        }
    }
}
