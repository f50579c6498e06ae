package com.dralatec.keeva;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store on the app's private storage, one preferences file a
 * table. Keys are looked up whole or by prefix.
 */
public class Keeva {

    private static final String TAG = "Keeva";

    private final SharedPreferences table;

    public Keeva(Context context, String cryptoKey, String tableName) {
        table = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
    }

    public String getForNonEncryptedKey(String key) {
        return table.getString(key, null);
    }

    public void putForNonEncryptedKey(String key, String value) {
        table.edit().putString(key, value).commit();
        if (KeevaConfig.logDebug) {
            Log.d(TAG, "put " + key);
        }
    }

    public void removeForNonEncryptedKey(String key) {
        table.edit().remove(key).commit();
    }

    public int countForNonEncryptedQuery(String prefix) {
        return getForNonEncryptedQuery(prefix).size();
    }

    public HashMap<String, String> getForNonEncryptedQuery(String prefix) {
        return getForNonEncryptedQuery(prefix, Integer.MAX_VALUE);
    }

    public HashMap<String, String> getForNonEncryptedQuery(String prefix, int limit) {
        HashMap<String, String> found = new HashMap<>();
        for (Map.Entry<String, ?> entry : table.getAll().entrySet()) {
            if (found.size() >= limit) {
                break;
            }
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                found.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return found;
    }
}
