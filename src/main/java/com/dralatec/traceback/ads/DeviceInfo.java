package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's id, battery state and screen size, as the SDK last read them. */
public final class DeviceInfo {

    private static int batteryLevel = -1;
    private static boolean charging;
    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;

    /** The id this install keeps for the device; made on first use. Reads storage: call it off the main thread. */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = Sessions.getPreferences(context);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    /** Reads an {@link Intent#ACTION_BATTERY_CHANGED} intent. */
    public static void loadBatteryInfo(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static void loadScreenMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    /** Puts the device's fields into an event. */
    public static void putDeviceInfo(Context context, JSONObject info) throws JSONException {
        info.put("deviceId", getDeviceId(context))
                .put("os", "android")
                .put("osVersion", Build.VERSION.RELEASE)
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("battery", batteryLevel)
                .put("charging", charging)
                .put("screenWidth", screenWidth)
                .put("screenHeight", screenHeight)
                .put("screenDensity", screenDensity);
    }
}
