package com.dralatec.traceback.ads;

import java.util.Map;

/** Hears the attribution an attribution provider has: its key, the parameters, and the provider's id of the user. */
interface AttributionListener {
    void onAttribution(String key, Map<String, String> params, String id);
}
