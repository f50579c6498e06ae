package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.SessionRestorer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The host app's attribution SDKs: the install referrer that Google Play sent reaches AppsFlyer, Adjust and the SDK. */
final class ExampleAttribution {

    static final String REFERRER = "utm_source=example_network&utm_medium=cpi&utm_campaign=spring_sale";

    /** Before the SDK starts: the app's install referrer receiver hands the referrer on; AppsFlyer is set up. */
    static void setUp(Application app, final List<String> log) {
        SessionRestorer.storeIntentExtra(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", REFERRER));
        AppsFlyerProperties.getInstance().setReferrer(app, REFERRER);
        Adjust.setReferrer(REFERRER, app);
        AppsFlyerLib.getInstance().init("example-dev-key", new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                log.add("AppsFlyer: conversion data " + conversionData);
            }

            @Override
            public void onConversionDataFail(String error) {
            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String error) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        }, app);
    }

    /** A launch of the app: AppsFlyer hands its conversion data to the listener. */
    static void launch(Application app) {
        AppsFlyerLib.getInstance().start(app);
    }

    /** After the start: AppsFlyer's second launch hands the same data again; prints the attribution events and the app report. */
    static void print(ExampleApp app, Backend backend) throws Exception {
        System.out.println("== attribution, one event per change: the referrer kept for the SDK, AppsFlyer's and Adjust's;"
                + " AppsFlyer's second launch hands the same data again; then the app report");
        RunExample.waitFor(() -> events(backend, "attribution").size() >= 3 && !events(backend, "app_report").isEmpty());
        launch(app);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(app.log.remove(app.log.size() - 1));
        for (JSONObject event : events(backend, "attribution")) {
            System.out.println("attribution " + event.getString("key") + " " + event.getJSONObject("params") + " id " + event.opt("id"));
        }
        JSONObject report = new JSONObject(events(backend, "app_report").get(0).toString());
        for (String common : RunExample.COMMON) {
            report.remove(common);
        }
        System.out.println(report.remove("name") + " " + report.toString(2));
    }

    /** The events of that name the backend received. */
    private static List<JSONObject> events(Backend backend, String name) {
        List<JSONObject> found = new ArrayList<>();
        try {
            for (JSONObject event : backend.getEvents()) {
                if (event.getString("name").equals(name)) {
                    found.add(event);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
