/*
 * Holds rules parsed from a JSON document and answers typed queries, each with a built-in default.
 * loadConfig asks an AssetLoader for the document. A non-empty string returned at once is parsed
 * immediately, and one delivered later to the callback replaces the settings object the same way.
 * Every getter reads the current settings field, so its answers can change after a late callback.
 * Text that is empty or not valid JSON leaves the previous settings in place.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RuleSet {
    private final int defaultLimit = 7;
    private final List<String> defaultBlocks = new ArrayList<>();
    private final int defaultRetries = 2;
    private final JSONArray defaultHosts = new JSONArray(Arrays.asList(
            "ads",
            "adservice",
            "adserver",
            "adsystem",
            "adnetwork",
            "adtrack"
    ));

    private final JSONArray defaultUrls = new JSONArray(Arrays.asList("/ad"));
    private final List<String> defaultNames = Arrays.asList(
            "ad_event",
            "ad_session",
            ""
    );
    private final String namesKey = "names";
    private final String limitKey = "limit";
    private final String blocksKey = "blocks";
    private final String retriesKey = "retries";
    private final String tagsKey = "tags";
    private final String extrasKey = "extras";
    private final String hostsKey = "hosts";
    private final String urlsKey = "urls";
    private final String settingsKey = "settings";
    private final String timeoutKey = "timeout";
    /**
     * Starts empty, so every getter returns its default until a load succeeds.
     */
    private JSONObject settings = new JSONObject();

    // Loads the settings through the loader; the answer may also come later, to the callback
    final void loadConfig(AssetLoader loader) {
        // The anonymous callback writes the field through this captured reference.
        final RuleSet owner = this;
        String json = loader.load(
                "traceback",
                "1.0",
                new StringConsumer() {
                    @Override
                    public final void consume(String result) {
                        // TextUtils.isEmpty also covers null, so an empty answer never wipes
                        // earlier settings.
                        if (TextUtils.isEmpty(result)) return;
                        try {
                            // The whole object is replaced rather than merged, and a parse failure
                            // keeps the old one.
                            owner.settings = new JSONObject(result);
                        } catch (JSONException e) {
                            // ignore
                        }
                    }
                }
        );

        // If both this direct result and the callback arrive, whichever assignment runs last wins.
        if (!TextUtils.isEmpty(json)) {
            try {
                settings = new JSONObject(json);
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    // The names
    final List<String> getNames() {
        return JsonUtils.getStringList(settings, namesKey, defaultNames);
    }

    // The limit
    final int getLimit() {
        // optInt converts numbers and numeric strings, so 3.9 becomes 3, and a non-numeric value
        // falls back to 7.
        return settings.optInt(limitKey, defaultLimit);
    }

    // The blocks
    final List<String> getBlocks() {
        return JsonUtils.getStringList(settings, blocksKey, defaultBlocks);
    }

    // The retries
    final int getRetries() {
        return settings.optInt(retriesKey, defaultRetries);
    }

    public final List<String> getTags() {
        return JsonUtils.getStringList(settings, tagsKey, new ArrayList<String>());
    }

    public final List<String> getExtras() {
        return JsonUtils.getStringList(settings, extrasKey, new ArrayList<String>());
    }

    public final JSONArray getHosts() {
        // A hosts value that is not an array counts as absent, and the same stored default array
        // is returned on every call.
        JSONArray raw = settings.optJSONArray(hostsKey);
        if (raw != null) return raw;
        return defaultHosts;
    }

    public final JSONArray getUrls() {
        JSONArray raw = settings.optJSONArray(urlsKey);
        return raw != null ? raw : defaultUrls;
    }

    public final JSONObject getSettings() {
        JSONObject jo = settings.optJSONObject(settingsKey);
        // A new empty object is built on each call when the key is missing or not an object.
        return jo != null ? jo : new JSONObject();
    }

    final int getTimeout() {
        return settings.optInt(timeoutKey, 500);
    }

    // Decodes by XOR with the position and the char
    private static char[] chars = {};
    private static long key = 3147933691737815210L;

    /**
     * Each result char mixes in its index times key, cut to 16 bits. offset + length must not
     * exceed chars.length, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decode(int length, int offset, char mask) {
        char[] copy = new char[length];
        for (int k = 0; k < length; k++) {
            copy[k] = (char) (chars[offset + k] ^ k * key ^ mask);
        }
        return new String(copy);
    }
}
