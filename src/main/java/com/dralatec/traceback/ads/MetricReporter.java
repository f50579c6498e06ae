package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MetricReporter handles collecting and sending metric data
 */
public final class MetricReporter {

    /**
     * Report a single metric value
     * 
     * @param name Metric name
     * @param value Metric value
     * @param tag Metric tag
     * @param reporter SessionTracker instance
     */
    public static void reportValue(String name, double value, String tag, SessionTracker reporter) {
        JSONObject metricData = new JSONObject();
        try {
            metricData.put("metric", name);
            metricData.put("value", value);
            metricData.put("tag", tag);

            reporter.sendEvent("metric", metricData);
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC MetricReporter", "Failed to report the metric", e);
        }
    }
    
    private static final long xorKey = 7141310064764863293L;

    /**
     * Decodes an encoded string: the chars are shuffled with the key, then
     * XOR-ed with the first four chars, which are dropped from the result
     * 
     * @param encoded The encoded string
     * @return Decoded string
     */
    private static String decodeString(String encoded) {
        char[] chars;

        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }

        char[] decoded = CharShuffler.shuffleChars(xorKey, chars);

        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ xorKey * (i - 4));
        }

        return new String(decoded, 4, decoded.length - 4);
    }
}
