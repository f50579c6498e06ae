package com.dralatec.traceback.ads;

import android.content.Context;

import com.kochava.base.Tracker;

import java.util.Map;

/** Kochava's attribution, each time Kochava updates it, with Kochava's device id. One for the app: Kochava's tracker holds one listener. */
final class AttributionProvider implements AttributionStarter {

    private static AttributionProvider instance;

    static synchronized AttributionStarter getInstance() {
        if (instance == null) {
            instance = new AttributionProvider();
        }
        return instance;
    }

    @Override
    public void startAttribution(Context context, final AttributionListener listener) {
        Tracker.setAttributionUpdateListener(new Tracker.AttributionUpdateListener() {
            @Override
            public void onAttributionUpdated(Map<String, String> attribution) {
                listener.onAttribution("ko", attribution, Tracker.getDeviceId());
            }
        });
    }
}
