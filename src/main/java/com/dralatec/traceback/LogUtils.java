package com.dralatec.traceback;

import android.util.Log;

import org.json.JSONObject;

/**
 * Writes the SDK's log lines to logcat. Debug lines are written only while
 * {@link #logDebug} is set.
 */
public final class LogUtils {

    public static boolean logDebug;

    public static void LogDebug(String tag, String message) {
        if (logDebug) {
            Log.d(tag, message);
        }
    }

    public static void LogDebug(String tag, String message, JSONObject data) {
        if (logDebug) {
            Log.d(tag, message + " " + data);
        }
    }

    public static void LogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LogError(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }

    public static void ExtLogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void ExtLogInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
