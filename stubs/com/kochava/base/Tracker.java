/*
 * Stand-in for the Kochava SDK's tracker, an attribution service that can't be reached here. It keeps the listener
 * for the install's attribution, which only Kochava's servers send; none comes here. The device id is random.
 */
package com.kochava.base;

import java.util.Map;
import java.util.UUID;

public final class Tracker {

    public interface AttributionUpdateListener {
        void onAttributionUpdated(Map<String, String> attribution);
    }

    private static final String deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
    private static AttributionUpdateListener attributionListener;

    public static void setAttributionUpdateListener(AttributionUpdateListener listener) {
        attributionListener = listener;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
