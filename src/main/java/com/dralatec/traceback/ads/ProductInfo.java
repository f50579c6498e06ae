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

    /** Whether the placement's scripts work with that version of its SDK: any, unless its "versions" say. */
    public final boolean supports(String version) {
        JSONObject versions = json == null ? null : json.optJSONObject("versions");
        return versions == null || new StringMatcher(versions).matches(version);
    }
}
