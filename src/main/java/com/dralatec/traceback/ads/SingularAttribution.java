package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.Map;

import net.singular.sdk.Singular;

/** Singular's attribution, once Singular has it, with Singular's device id. */
final class SingularAttribution implements AttributionStarter {

    @Override
    public void startAttribution(Context context, final AttributionListener listener) {
        Singular.setAttributionListener(new Singular.AttributionListener() {
            @Override
            public void onAttribution(Map<String, String> attribution) {
                listener.onAttribution("sg", attribution, Singular.getDeviceId());
            }
        });
    }
}
