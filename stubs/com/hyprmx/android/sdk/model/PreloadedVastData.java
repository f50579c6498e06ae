/* Stand-in for HyprMX's preloaded VAST data (see com/hyprmx/android/sdk/HyprMXHelper.java): the parameters of its requests. */
package com.hyprmx.android.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadedVastData {

    private final JSONObject parameters = new JSONObject();

    public PreloadedVastData(String distributorId) {
        try {
            parameters.put("distributor_id", distributorId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject getParameters() {
        return parameters;
    }
}
