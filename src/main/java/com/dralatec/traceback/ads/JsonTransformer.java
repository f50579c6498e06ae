package com.dralatec.traceback.ads;

import org.json.JSONObject;

public interface JsonTransformer {
    /*
     * Transforms the given {@link JSONObject} for the given history path.
     */
    public JSONObject transform(String historyPath, JSONObject json);
}
