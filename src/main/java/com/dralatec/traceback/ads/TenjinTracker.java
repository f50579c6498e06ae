package com.dralatec.traceback.ads;

import android.content.Context;

import com.tenjin.android.TenjinSDK;

import java.util.Map;

/** Tenjin's attribution, once Tenjin has it, with Tenjin's analytics installation id. */
final class TenjinTracker implements AttributionStarter {

    @Override
    public void startAttribution(Context context, final AttributionListener listener) {
        TenjinSDK.getAttributionInfo(new TenjinSDK.AttributionCallback() {
            @Override
            public void onSuccess(Map<String, String> attribution) {
                listener.onAttribution("tj", attribution, TenjinSDK.getInstallationId());
            }
        });
    }
}
