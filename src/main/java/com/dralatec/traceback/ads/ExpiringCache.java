package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** Entries kept on storage with the time they were last seen; an entry expires an hour after that. */
public final class ExpiringCache {

    private static final long EXPIRY_MS = TimeUnit.HOURS.toMillis(1);

    private final SharedPreferences entries;
    private final MemoryCache memoryCache = new MemoryCache();

    public ExpiringCache(Context context) {
        entries = context.getSharedPreferences("dralatec_cache", Context.MODE_PRIVATE);
    }

    /** Hears the entries that expired. */
    public interface LoadCallback {
        void onLoaded(Map<String, JSONObject> entries);
    }

    /** Answers whether an entry is kept. */
    public final class MemoryCache {
        public boolean isCached(String id) {
            return entries.contains(id);
        }
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    /** Keeps the entry as seen at that time. */
    public synchronized void saveEntry(String id, long time, JSONObject entry) {
        try {
            entries.edit().putString(id, JsonUtils.copyJson(entry, false).put("time", time).toString()).apply();
        } catch (JSONException e) {
            Logger.logError("DRALATEC ExpiringCache", "Failed to save " + id, e, false);
        }
    }

    /** Takes the expired entries off storage and hands them to the callback. */
    public void takeExpired(LoadCallback callback) {
        Map<String, JSONObject> expired = new HashMap<>();
        synchronized (this) {
            SharedPreferences.Editor editor = entries.edit();
            for (Map.Entry<String, ?> stored : entries.getAll().entrySet()) {
                try {
                    JSONObject entry = new JSONObject(String.valueOf(stored.getValue()));
                    if (entry.optLong("time") + EXPIRY_MS <= System.currentTimeMillis()) {
                        entry.remove("time");
                        expired.put(stored.getKey(), entry);
                        editor.remove(stored.getKey());
                    }
                } catch (JSONException e) {
                    editor.remove(stored.getKey());
                }
            }
            editor.apply();
        }
        callback.onLoaded(expired);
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
