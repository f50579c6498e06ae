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
    private static long keySeed;
    private final int timeoutMillis;
    private final int defaultBatch;
    private final int defaultPort;
    private final String primaryKey;
    private final String secondaryKey;

    public RemoteConfig(RuleSet ruleSet) {
        this.timeoutMillis = (int) TimeUnit.SECONDS.toMillis(120L);
        this.defaultBatch = 40;
        this.defaultPort = 9850;
        this.primaryKey = unpackKey(7, 0, '\u8ca7').intern();
        this.secondaryKey = unpackKey(9, 7, '\0').intern();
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
        return json.optInt(
                unpackKey(3, offset, '\0').intern(),
                this.timeoutMillis);
    }

    public final int getRetryCount() {
        int next = cursor + 23;
        rotation = next % 128;
        JSONObject json;
        String retryKey;
        int defaultRetry;
        if (next % 2 == 0) {
            json = getJson();
            retryKey = unpackKey(5, 31, '\0').intern();
            defaultRetry = 62;
        } else {
            json = getJson();
            retryKey = unpackKey(3, 19, '\0').intern();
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
        int port = getJson().optInt(
                unpackKey(3, 22, '\0').intern(), this.defaultPort);
        next = cursor + 103;
        rotation = next % 128;
        return port;
    }

    public final List<String> getExcludedNames() {
        List<String> excluded = getRuleSet().getTags();
        excluded.addAll(JsonUtils.getStringList(
                getJson(),
                unpackKey(3, 25, '\u4b17').intern(),
                new ArrayList<String>()));
        int next = rotation + 57;
        cursor = next % 128;
        if (next % 2 != 0) {
            ((RemoteConfig) null).hashCode();
        }
        return excluded;
    }

    public final List<String> getIncludedNames() {
        List<String> included = getRuleSet().getExtras();
        included.addAll(JsonUtils.getStringList(
                getJson(),
                unpackKey(3, 28, '\0').intern(),
                new ArrayList<String>()));
        int next = cursor + 83;
        rotation = next % 128;
        if (next % 2 != 0) {
            int trap = 7 / 0;
        }
        return included;
    }

    public final String getAccountName() {
        int next = cursor + 59;
        rotation = next % 128;
        JSONObject section;
        if (next % 2 == 0) {
            section = getJson().optJSONObject(unpackKey(4, 87, '\u0eb2').intern());
            if (section != null) {
                return section.optString(unpackKey(1, 34, '\u3143').intern(),
                        unpackKey(7, 0, '\u8ca7').intern());
            }
        } else {
            section = getJson().optJSONObject(unpackKey(3, 31, '\u0eb2').intern());
            if (section != null) {
                return section.optString(unpackKey(1, 34, '\u3143').intern(),
                        unpackKey(7, 0, '\u8ca7').intern());
            }
        }
        String fallback = unpackKey(7, 0, '\u8ca7').intern();
        next = rotation + 29;
        cursor = next % 128;
        return fallback;
    }

    public final String getEndpoint() {
        int next = cursor + 47;
        rotation = next % 128;
        JSONObject config = getJson().optJSONObject(
                unpackKey(3, 31, '\u0eb2').intern());
        if (config != null) {
            return config.optString(
                    unpackKey(1, 35, '\ud2d4').intern(),
                    unpackKey(9, 7, '\0').intern());
        }
        String endpoint = unpackKey(9, 7, '\0').intern();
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
        return json.optLong(unpackKey(length, offset, '\u940f').intern(), 0L);
    }

    public final long getCreatedAt() {
        int next = cursor + 31;
        rotation = next % 128;
        long stamp = getJson().optLong(unpackKey(2, 39, '\ub752').intern(), 0L);
        next = rotation + 67;
        cursor = next % 128;
        return stamp;
    }

    public final long getUpdatedAt() {
        int next = rotation + 93;
        cursor = next % 128;
        long stamp = getJson().optLong(unpackKey(2, 41, '\u52d2').intern(), 0L);
        next = cursor + 1;
        rotation = next % 128;
        return stamp;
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
                output[index] = (char) (charTable[offset * index] & index + keySeed ^ mask);
                index += 17;
                continue;
            }
            output[index] = (char) (charTable[offset + index] ^ index * keySeed ^ mask);
            index++;
        }
        return new String(output);
    }

    static {
        charTable = new char[]{};
        keySeed = 5428520378526544069L;
    }
}
