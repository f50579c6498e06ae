package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/** The events waiting to be sent, kept on storage in the order they came in. */
final class RecordStore {

    private static final String PREFIX = "record/";

    private final AsyncKeevaStore store;
    private long lastId;

    interface CountCallback {
        void onCount(int count);
    }

    RecordStore(Context context) {
        store = new AsyncKeevaStore(context, "traceback", "dralatec_records");
    }

    synchronized void add(JSONObject record) {
        lastId = Math.max(Sessions.getCalendarMillis() * 1000, lastId + 1);
        store.putNonEncryptedValue(PREFIX + String.format("%020d", lastId), record.toString());
    }

    void count(CountCallback callback) {
        callback.onCount(store.countNonEncrypted(PREFIX));
    }

    /** The oldest records, at most limit of them, by key. */
    TreeMap<String, String> take(int limit) {
        TreeMap<String, String> records = new TreeMap<>(store.queryNonEncrypted(PREFIX));
        while (records.size() > limit) {
            records.pollLastEntry();
        }
        return records;
    }

    void remove(List<String> keys) {
        for (String key : keys) {
            store.removeNonEncryptedValue(key);
        }
    }
}
