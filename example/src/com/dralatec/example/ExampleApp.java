package com.dralatec.example;

import android.app.Application;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A host app: it starts the SDK from onCreate, pointed at its backend, and notes what the SDK tells it. */
public class ExampleApp extends Application {

    /** The port of the backend; the example points it at the stand-in before the app is created. */
    static int backendPort;

    final List<String> log = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AdColony.configure(this, new AdColonyAppOptions().setOption("end_card_url",
                "https://127.0.0.1:" + backendPort + "/page/endcard"), "example-app", "vz-interstitial", "vz-rewarded");
        AdColony.getZone("vz-rewarded").setReward("coins", 10);
        AdColony.setRewardListener(reward -> log.add("AdColony reward: " + reward.getRewardAmount() + " " + reward.getRewardName()));
        AppLovinHyprMXAmazonAds.configure(this);
        ExampleAttribution.setUp(this, log);
        try {
            JSONObject settings = new JSONObject()
                    .put("server", new JSONObject().put("endpoint", "127.0.0.1"))
                    .put("port", backendPort)
                    .put("batch", 0);
            DralatecTracebackImpl.getInstance().start(this, settings,
                    success -> log.add("init finished: " + success),
                    () -> log.add("sdk configured"));
            ExampleAttribution.launch(this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        DralatecTracebackImpl.getInstance().setAdListener(new AdListener() {
            @Override
            public void adDisplayed(String adId, Advertising.AdType type) {
                log.add("AdListener: displayed " + adId + " " + type);
            }

            @Override
            public void adClosed(String adId, Advertising.AdType type) {
                log.add("AdListener: closed " + adId + " " + type);
            }
        });
        DralatecTracebackImpl.getInstance().getUserId(uid -> log.add("user id: " + uid));
    }
}
