/*
 * Stand-in for the Adjust SDK, an attribution service that can't be reached here. The install referrer the app
 * hands it gives the install's attribution: the network and campaign the referrer names, and the device's Adjust id,
 * which, like Adjust, it keeps for the install in its "adjust-data" preferences.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.UUID;

public class Adjust {

    private static final AdjustInstance defaultInstance = new AdjustInstance();

    public static AdjustInstance getDefaultInstance() {
        return defaultInstance;
    }

    /** The device's Adjust id, once Adjust has attributed the install. */
    public static String getAdid() {
        return defaultInstance.getAttribution() == null ? null : defaultInstance.getAttribution().adid;
    }

    public static void setReferrer(String referrer, Context context) {
        SharedPreferences data = context.getSharedPreferences("adjust-data", Context.MODE_PRIVATE);
        if (!data.contains("adid")) {
            data.edit().putString("adid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        Uri query = Uri.parse("?" + referrer);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = query.getQueryParameter("utm_source");
        attribution.campaign = query.getQueryParameter("utm_campaign");
        attribution.trackerName = attribution.network + "::" + attribution.campaign;
        attribution.adid = data.getString("adid", null);
        defaultInstance.attribution = attribution;
    }
}
