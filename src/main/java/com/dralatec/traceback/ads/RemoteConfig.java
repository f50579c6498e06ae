/*
 * Reads server settings from the JSON held by ConfigBase, falling back to fixed defaults when a
 * key is missing or of the wrong type. It also merges lists from the RuleSet with lists from the
 * JSON. The constructor stores the defaults and the rule set, but the JSON stays null until
 * setJson is called, and every getter reads getJson() directly. Most getters step the two shared
 * static counters, rotation and cursor, without synchronization.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RemoteConfig extends ConfigBase {
    // Parity counters stepped on every call; on some parities a call deliberately faults.
    private static int rotation = 1;
    private static int cursor;
    private static char[] charTable;
    /**
     * Value mixed into each char by unpackKey; it is set once in the static block.
     */
    private static long keySeed;
    /**
     * 120 seconds converted to milliseconds, i.e. 120000; getBatchLimit returns it when batch is
     * absent.
     */
    private final int timeoutMillis;
    private final int defaultBatch;
    private final int defaultPort;
    private final String defaultAccount;
    private final String defaultEndpoint;

    /**
     * Both the JSON and the rule set must be present before any getter is called.
     */
    public RemoteConfig(RuleSet ruleSet) {
        this.timeoutMillis = (int) TimeUnit.SECONDS.toMillis(120L);
        this.defaultBatch = 40;
        this.defaultPort = 9850;
        this.defaultAccount = "default";
        this.defaultEndpoint = "localhost";
        setRuleSet(ruleSet);
    }

    public final int getBatchLimit() {
        int next = cursor + 41;
        rotation = next % 128;
        JSONObject json;
        int offset;
        if (next % 2 == 0) {
            json = getJson();
            offset = 4;
        } else {
            json = getJson();
            offset = 16;
        }
        // Both branches read the same JSON, so the result does not depend on parity: it is the
        // batch value, or 120000.
        return json.optInt(
                "batch",
                this.timeoutMillis);
    }

    public final int getRetryCount() {
        int next = cursor + 23;
        rotation = next % 128;
        JSONObject json;
        String retryKey;
        int defaultRetry;
        // Only the fallback depends on parity. For example, cursor 1 gives next 24, which is even,
        // so a missing retries key yields 62; cursor 0 gives 23, which is odd, so it yields 40.
        if (next % 2 == 0) {
            json = getJson();
            retryKey = "retries";
            defaultRetry = 62;
        } else {
            json = getJson();
            retryKey = "retries";
            defaultRetry = 40;
        }
        int retries = json.optInt(retryKey, defaultRetry);
        next = rotation + 97;
        cursor = next % 128;
        return retries;
    }

    public final int getPort() {
        int next = cursor + 11;
        rotation = next % 128;
        // Falls back to 9850 when port is missing or not numeric.
        int port = getJson().optInt(
                "port", this.defaultPort);
        next = cursor + 103;
        rotation = next % 128;
        return port;
    }

    public final List<String> getExcludedNames() {
        // Adds to the very list getTags returns, so that list must be modifiable; addAll keeps
        // duplicates.
        List<String> excluded = getRuleSet().getTags();
        // JsonUtils.getStringList is given an empty list as the fallback for a missing excluded
        // key.
        excluded.addAll(JsonUtils.getStringList(
                getJson(),
                "excluded",
                new ArrayList<String>()));
        int next = rotation + 57;
        cursor = next % 128;
        if (next % 2 != 0) {
            ((RemoteConfig) null).hashCode();
        }
        return excluded;
    }

    public final List<String> getIncludedNames() {
        // Adds the strings under included to the list getExtras returns, with the same
        // modifiable-list precondition as getExcludedNames.
        List<String> included = getRuleSet().getExtras();
        included.addAll(JsonUtils.getStringList(
                getJson(),
                "included",
                new ArrayList<String>()));
        int next = cursor + 83;
        rotation = next % 128;
        if (next % 2 != 1) {
            int trap = 7 / 0;
        }
        return included;
    }

    public final String getAccountName() {
        int next = cursor + 59;
        rotation = next % 128;
        JSONObject section;
        if (next % 2 == 0) {
            // Both branches do the same thing, so the account comes from the server object, or is
            // "default" when that object or its account key is absent.
            section = getJson().optJSONObject("server");
            if (section != null) {
                return section.optString("account",
                        defaultAccount);
            }
        } else {
            section = getJson().optJSONObject("server");
            if (section != null) {
                return section.optString("account",
                        defaultAccount);
            }
        }
        String fallback = defaultAccount;
        next = rotation + 29;
        cursor = next % 128;
        return fallback;
    }

    public final String getEndpoint() {
        int next = cursor + 47;
        rotation = next % 128;
        // The endpoint comes from the server object's endpoint key, with "localhost" used whenever
        // either is missing.
        JSONObject config = getJson().optJSONObject(
                "server");
        if (config != null) {
            return config.optString(
                    "endpoint",
                    defaultEndpoint);
        }
        String endpoint = defaultEndpoint;
        next = cursor + 73;
        rotation = next % 128;
        return endpoint;
    }

    public final long getStartTime() {
        int next = cursor + 35;
        rotation = next % 128;
        JSONObject json;
        int length;
        int offset;
        if (next % 2 == 0) {
            json = getJson();
            length = 5;
            offset = 95;
        } else {
            json = getJson();
            length = 3;
            offset = 36;
        }
        // Returns 0 when start is missing or not a number; parity does not affect the result.
        return json.optLong("start", 0L);
    }

    public final long getCreatedAt() {
        int next = cursor + 31;
        rotation = next % 128;
        // A missing created key reads as 0, so callers cannot tell it apart from a stored zero;
        // getUpdatedAt behaves the same way.
        long stamp = getJson().optLong("created", 0L);
        next = rotation + 67;
        cursor = next % 128;
        return stamp;
    }

    public final long getUpdatedAt() {
        int next = rotation + 93;
        cursor = next % 128;
        long stamp = getJson().optLong("updated", 0L);
        next = cursor + 1;
        rotation = next % 128;
        return stamp;
    }

    /** The pattern whose first group is the package name of an app that an ad's link leads to. */
    public final String getPackageKey() {
        // A packageKey in the JSON overrides the built-in pattern. With the default, a link
        // containing details?id=com.example.app matches at id= and captures com.example.app.
        return getJson().optString("packageKey", "(?:id=|details/)([A-Za-z][\\w.]*)");
    }

    /** The pattern whose first group is the Amazon id of an app that an ad's link leads to. */
    public final String getAmazonKey() {
        // The default captures the ten uppercase letters or digits that follow asin= or /dp/, e.g.
        // /dp/B000000001 captures B000000001.
        return getJson().optString("amazonKey", "(?:asin=|/dp/)([A-Z0-9]{10})");
    }

    // Decodes a key from the char table, masking each char with the seed and the given mask.
    private static String unpackKey(int length, int offset, char mask) {
        char[] output = new char[length];
        int next = cursor + 43;
        rotation = next % 128;
        int index = 0;
        while (index < length) {
            next = rotation + 11;
            cursor = next % 128;
            if (next % 2 != 0) {
                // Since + binds tighter than &, which binds tighter than ^, this is (table char
                // AND (index + keySeed)) XOR mask, truncated to 16 bits.
                output[index] = (char) (charTable[offset * index] & index + keySeed ^ mask);
                index += 17;
                continue;
            }
            // Here the char is XORed with index times keySeed and with mask; only the low 16 bits
            // survive the cast.
            output[index] = (char) (charTable[offset + index] ^ index * keySeed ^ mask);
            index++;
        }
        return new String(output);
    }

    static {
        // Both statics are set when the class loads, before unpackKey can read them.
        charTable = new char[]{};
        keySeed = 5428520378526544069L;
    }
}
