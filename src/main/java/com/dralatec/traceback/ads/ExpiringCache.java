package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** Entries kept on storage with the time they were last seen. */
public final class ExpiringCache {

    private final SharedPreferences entries;

    public ExpiringCache(Context context) {
        entries = context.getSharedPreferences("dralatec_cache", Context.MODE_PRIVATE);
    }

    /** Moves the time of a stored entry; an unknown entry is left alone. */
    public synchronized void refreshEntry(String id, long time) {
        String stored = entries.getString(id, null);
        if (stored == null) {
            return;
        }
        try {
            entries.edit().putString(id, new JSONObject(stored).put("time", time).toString()).apply();
        } catch (JSONException e) {
            Logger.logError("DRALATEC ExpiringCache", "Failed to refresh " + id, e, false);
        }
    }
}
