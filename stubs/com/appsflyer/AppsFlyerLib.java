/*
 * Stand-in for the AppsFlyer SDK, an attribution service that can't be reached here. Each launch of the app
 * (start) hands the conversion listener, on the main thread, the install's conversion data: the parameters of the
 * install referrer that AppsFlyer received (AppsFlyerProperties) and whether the install is organic. Like AppsFlyer,
 * it keeps them and the install's AppsFlyer id in its "appsflyer-data" preferences.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    /** The install's id: the time AppsFlyer first ran and a random number. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences data = AppsFlyerProperties.data(context);
        if (!data.contains("uid")) {
            data.edit().putString("uid", System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong())).commit();
        }
        return data.getString("uid", null);
    }

    public void start(Context context) {
        final Map<String, Object> conversion = new HashMap<>();
        String referrer = AppsFlyerProperties.getInstance().getReferrer(context);
        Uri query = Uri.parse("?" + (referrer == null ? "" : referrer));
        for (String name : query.getQueryParameterNames()) {
            conversion.put(name, query.getQueryParameter(name));
        }
        conversion.put("af_status", conversion.isEmpty() ? "Organic" : "Non-organic");
        AppsFlyerProperties.data(context).edit().putString("attributionId", new JSONObject(conversion).toString()).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (conversionListener != null) {
                    conversionListener.onConversionDataSuccess(conversion);
                }
            }
        });
    }
}
