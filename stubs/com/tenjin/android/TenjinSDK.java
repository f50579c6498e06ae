/*
 * Stand-in for the Tenjin SDK, an attribution service that can't be reached here. It keeps the callback for the
 * install's attribution, which only Tenjin's servers send; none comes here. The installation id is random.
 */
package com.tenjin.android;

import java.util.Map;
import java.util.UUID;

public final class TenjinSDK {

    public interface AttributionCallback {
        void onSuccess(Map<String, String> attribution);
    }

    private static final String installationId = UUID.randomUUID().toString();
    private static AttributionCallback attributionCallback;

    public static void getAttributionInfo(AttributionCallback callback) {
        attributionCallback = callback;
    }

    public static String getInstallationId() {
        return installationId;
    }
}
