/*
 * Parses one item's JSON description and exposes its fields. The constructor reads the plain
 * string fields eagerly, while the group session, settings, scripts and tags are built from the
 * stored JSONObject on first request and cached in fields, so later calls return the same objects.
 * A parse failure in the constructor is logged rather than thrown and leaves json and every string
 * field null. Each getter also advances the static counters, which all instances share.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemConfig {
    // Rolling counters; their parity picks between equivalent paths, some of which throw.
    private static int counter;
    private static int lastCounter = 1;

    private static char[] keyChars = {};
    private static long keyMask = -8482122301688015171L;
    private List<String> tags;
    private Map<String, Script> entries;
    /**
     * Built once by getGroup and then reused.
     */
    private BridgeSession group;
    private ProductInfo settings;
    /**
     * Kept after construction so the lazy getters can later read the group, declared, settings,
     * scripts and tags keys.
     */
    private JSONObject json;
    /**
     * The session supplied by the creator; getGroup passes it to the group session it builds.
     */
    private BridgeSession parent;
    private String id;
    private String label;
    private String revision;
    private String source;
    private String target;

    /**
     * optString returns an empty string for a missing key, so absent fields become "" rather than
     * null, and the JSON key version is stored as revision. If the text is not a JSON object, the
     * error is logged with a still-null id, parent is not stored, and construction still
     * completes.
     */
    public ItemConfig(String source, BridgeSession parent) {
        try {
            json = new JSONObject(source);
            this.parent = parent;
            id = json.optString("id");
            label = json.optString("label");
            revision = json.optString("version");
            this.source = json.optString("source");
            target = json.optString("target");
        } catch (Throwable err) {
            Logger.logError(id, "Failed to parse the item config", err);
        }
    }

    public final String getId() {
        int i = counter + 93;
        lastCounter = i % 128;
        String str = id;
        if (i % 2 == 0) {
            int trap = 68 / 0;
        }
        return str;
    }

    public final String getLabel() {
        int i = lastCounter + 41;
        counter = i % 128;
        String str = label;
        if (i % 2 != 0) {
            ((ItemConfig) null).baseHashCode();
        }
        int i2 = lastCounter + 29;
        counter = i2 % 128;
        return str;
    }

    public final String getRevision() {
        int i = lastCounter + 109;
        counter = i % 128;
        String str = revision;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = counter + 5;
        lastCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public final String getSource() {
        int i = counter + 115;
        lastCounter = i % 128;
        String str = source;
        int i2 = lastCounter + 15;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            ((ItemConfig) null).baseHashCode();
        }
        return str;
    }

    public final String getTarget() {
        int i = counter + 97;
        lastCounter = i % 128;
        String str = target;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * On the first call, each value in the group object is tokenized from its string form and
     * parsed as an expression using the item id. The new session is assigned to group with parent,
     * and declareKeys is then called on it with the interned names from the declared array. Later
     * calls return the cached session and skip all parsing.
     */
    public final BridgeSession getGroup() {
        int i = counter + 43;
        lastCounter = i % 128;
        if (i % 2 != 0) {
            if (group != null) {
                return group;
            }
        } else {
            BridgeSession bridgeSession = group;
            ((ItemConfig) null).baseHashCode();
            if (bridgeSession != null) {
                return group;
            }
        }
        (group = new BridgeSession(JsonUtils.mapValues(json.optJSONObject("group"), new JsonUtils.ObjectValueMapper<Object>() {
            private static int xorMask;
            private static int iv = 1;

            @Override // JsonUtils.ObjectValueMapper
            public final Object valueFor(JSONObject json2, String key) {
                Object result;
                try {
                    String str = id;
                    String str2 = json2.optString(key);
                    result = new ExpressionParser(str, str2).parseExpression(Tokenizer.tokenize(str, str2, str2));
                } catch (Throwable err) {
                    // The exception stops here, so mapValues receives null for this key instead of
                    // an exception.
                    Logger.logError(id, "Cannot parse " + key + " value: " + json2.optString(key), err);
                    return null;
                }
                int i3 = xorMask + 33;
                iv = i3 % 128;
                return result;
            }
        }), parent, true)).declareKeys(JsonUtils.mapToList(json.optJSONArray("declared"), new JsonUtils.ArrayItemMapper() {
            @Override // JsonUtils.ArrayItemMapper
            public final Object itemAt(JSONArray array, int idx) {
                // optString yields an empty string for an index with no value, so such an element
                // is interned as "".
                return StringPool.intern(array.optString(idx));
            }
        }));
        int i2 = counter + 41;
        lastCounter = i2 % 128;
        return group;
    }

    /**
     * Wraps the settings object once and then returns the cached ProductInfo; when settings is
     * absent, optJSONObject gives null and ProductInfo is built from that null.
     */
    public final ProductInfo getSettings() {
        int i = lastCounter + 45;
        counter = i % 128;
        if (settings == null) {
            settings = new ProductInfo(json.optJSONObject("settings"));
        }
        ProductInfo productInfo = settings;
        int i2 = lastCounter + 7;
        counter = i2 % 128;
        return productInfo;
    }

    /**
     * Builds one Script per key of the scripts object, passing the item id, the key and that key's
     * nested object, which is null when the value is not an object. The map is cached after the
     * first call.
     */
    public final Map<String, Script> getEntries() {
        int i = lastCounter + 23;
        counter = i % 128;
        if (entries == null) {
            entries = JsonUtils.mapValues(json.optJSONObject("scripts"), new JsonUtils.ObjectValueMapper() {
                @Override // JsonUtils.ObjectValueMapper
                public final Object valueFor(JSONObject json2, String key) {
                    return new Script(id, key, json2.optJSONObject(key));
                }
            });
            int i2 = counter + 83;
            lastCounter = i2 % 128;
        }
        return entries;
    }

    /**
     * Reads the tags array once, interning each element, and caches the resulting list for later
     * calls.
     */
    public final List<String> getTags() {
        if (tags == null) {
            tags = JsonUtils.mapToList(json.optJSONArray("tags"), new JsonUtils.ArrayItemMapper() {
                @Override // JsonUtils.ArrayItemMapper
                public final Object itemAt(JSONArray array, int idx) {
                    return StringPool.intern(array.optString(idx));
                }
            });
            int i = lastCounter + 45;
            counter = i % 128;
        }
        List<String> list = tags;
        int i2 = counter + 63;
        lastCounter = i2 % 128;
        return list;
    }

    // XOR-decodes j chars of keyChars starting at n.
    private static String decode(int j, int n, char key) {
        // Output char x is keyChars[n + x] XOR (x times keyMask) XOR key, cut to 16 bits. n + j
        // must not exceed keyChars.length, or the loop throws ArrayIndexOutOfBoundsException.
        int i = counter + 29;
        lastCounter = i % 128;
        char[] res = new char[j];
        for (int x = 0; x < j; x++) {
            res[x] = (char) (keyChars[n + x] ^ x * keyMask ^ key);
        }
        String str = new String(res);
        int i2 = lastCounter + 15;
        counter = i2 % 128;
        return str;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
