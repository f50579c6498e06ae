package com.dralatec.example;

import com.dralatec.traceback.ads.DralatecTracebackImpl;

import java.util.Iterator;

import org.json.JSONObject;

/** The ad SDKs the SDK found in the app (the stand-ins under stubs/), as AdManager records them. */
final class AdSdks {

    private AdSdks() {
    }

    private static JSONObject ads() {
        return DralatecTracebackImpl.getInstance().getAdManager().getAdsJson().optJSONObject("ads");
    }

    /** Whether each SDK found has come as far as it will: connected, or recorded when it has nothing to connect. */
    static boolean settled() {
        JSONObject ads = ads();
        for (Iterator<String> keys = ads.keys(); keys.hasNext(); ) {
            JSONObject sdk = ads.optJSONObject(keys.next());
            if (!sdk.has("status") && sdk.optInt("phase") == 1) {
                return false;
            }
        }
        return ads.length() > 0;
    }

    /** Prints each SDK found: the key its adapter gives it, and its record (the start time left out). */
    static void print() {
        System.out.println("== the ad SDKs the SDK found in the app: each one's key, then its record (name, phase,"
                + " status; once connected, its placement's label and the version the bridge reads)");
        JSONObject ads = ads();
        for (Iterator<String> keys = ads.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject sdk = ads.optJSONObject(key);
            sdk.remove("time");
            System.out.println(key + " " + sdk);
        }
    }
}
