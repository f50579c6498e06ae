/*
 * Stand-in for the Singular SDK, an attribution service that can't be reached here. It keeps the listener for the
 * install's attribution, which only Singular's servers send; none comes here. The device id is random.
 */
package net.singular.sdk;

import java.util.Map;
import java.util.UUID;

public final class Singular {

    public interface AttributionListener {
        void onAttribution(Map<String, String> attribution);
    }

    private static final String deviceId = UUID.randomUUID().toString();
    private static AttributionListener attributionListener;

    public static void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
