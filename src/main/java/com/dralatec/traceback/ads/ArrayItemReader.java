/*
 * Default element reader for mapToList that returns each JSONArray element exactly as stored,
 * through opt.
 */
package com.dralatec.traceback.ads;

import org.json.JSONArray;

final class ArrayItemReader implements JsonUtils.ArrayItemMapper {
    ArrayItemReader() {
    }

    @Override // com.dralatec.traceback.ads.JsonUtils.ArrayItemMapper
    public final Object itemAt(JSONArray jSONArray, int i) {
        return jSONArray.opt(i);
    }
}
