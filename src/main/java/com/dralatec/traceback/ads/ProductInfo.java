package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * The settings of a placement, as its config carries them.
 */
public final class ProductInfo {

    private JSONObject json;

    public ProductInfo(JSONObject json) {
        this.json = json;
    }
}
