/*
 * Reacts to a string delivered through the store callback by sending attribution data to the
 * owning AnalyticsHub. If the value is empty, or differs from the held key, it tracks an
 * "attribution_" event named by the suffix and reports an "attribution" payload built by the hub
 * from suffix, params and prefix. A private static helper turns encoded input into a string
 * through a shared character table. Static counters are shared by every instance and by that
 * helper.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.Map;

/**
 * Each instance holds the context for one callback: the hub to report to, the key to compare
 * against, and the pieces the hub combines into the report.
 */
final class ResultHandler implements AsyncKeevaStore.StringCallback {
    /**
     * These counters are static, so all instances and decode update the same values; each write
     * takes a remainder by 128.
     */
    private static int tickCounter = 1;
    private static int mask = 273;
    private static int lastIndex;
    private static char[] alphabet = {};
    /**
     * With both flags true, decode takes its byte path. If flagB is false, flagA picks the char
     * path (true) or the int path (false).
     */
    private static boolean flagA = true;
    private static boolean flagB = true;

    private AnalyticsHub owner;
    private String prefix;
    private String key;
    private Map params;
    private String suffix;

    /**
     * The arguments are stored under other names: property becomes key and target becomes prefix.
     */
    ResultHandler(AnalyticsHub self, String property, String suffix2, Map keyParams, String target) {
        this.owner = self;
        this.key = property;
        this.suffix = suffix2;
        this.params = keyParams;
        this.prefix = target;
    }

    @Override
    public final void onResult(String value) {
        int i = tickCounter + 65;
        lastIndex = i % 128;
        int i1 = i % 2;
        // i2 is 40 for a non-empty value and 3 for null or empty, so an empty result skips the
        // comparison and is always reported.
        int i2 = !TextUtils.isEmpty(value) ? 40 : 3;
        int i3 = 91;
        l1: {
            // An unchanged non-empty value is not reported again
            if (i2 != 3) {
                int i4 = tickCounter + 91;
                lastIndex = i4 % 128;
                // Both branches break out only when value equals key, which skips reporting.
                if (i4 % 2 != 0) {
                    boolean equals = value.equals(key);
                    try {
                        int i5 = 81 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (equals) {
                        break l1;
                    }
                } else if (value.equals(key)) {
                    break l1;
                }
            }
            // The tracked event carries the held key, not the received value.
            AnalyticsHub.access$5900(owner)
                    .track("attribution_" + suffix, key);
            AnalyticsHub.access$6000(owner)
                    .report("attribution",
                    AnalyticsHub.access$6100(suffix, params, prefix));
        }
        int i4 = lastIndex + 55;
        tickCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 6 : i3) != 6) {
            try {
                ((Object) null).hashCode();
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /** Decodes an obfuscated string constant. */
    private static String decode(String encodedChars, int[] encodedInts, int offset, String encodedBytes) {
        // Every path builds its result back to front: output index i reads source[length - 1 - i],
        // looks it up in the table and subtracts the mask. For example, with a length of 3,
        // result[0] comes from source[2].
        try {
            Object bytesSource = encodedBytes;
            Object charsSource = encodedChars;
            int i1 = 91;
            int index = 0;
            if (encodedBytes != null) {
                int i3 = lastIndex + 91;
                tickCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    // ISO-8859-1 maps each char below 256 to one byte. Java bytes are signed, so
                    // values of 128 and above become negative before the offset is added.
                    bytesSource = encodedBytes.getBytes("ISO-8859-1");
                    try {
                        int i4 = 72 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    bytesSource = encodedBytes.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) bytesSource;
            if ((encodedChars != null ? 13 : 68) != 68) {
                int i3 = tickCounter + 107;
                lastIndex = i3 % 128;
                int i4 = i3 % 2;
                charsSource = encodedChars.toCharArray();
            }
            char[] chars = (char[]) charsSource;
            char[] table = alphabet;
            int maskValue = mask;
            if ((flagB ? 96 : i1) != 96) {
                if ((flagA ? 0 : 1) != 1) {
                    int i4 = tickCounter + 115;
                    lastIndex = i4 % 128;
                    int length;
                    char[] result;
                    if ((i4 % 2 != 0 ? 0 : 1) != 0) {
                        length = chars.length;
                        result = new char[length];
                    } else {
                        length = chars.length;
                        result = new char[length];
                        index = 1;
                    }
                    for (; index < length; index++) {
                        // Here the offset is subtracted from the source value before the table
                        // lookup, while the byte path adds it.
                        result[index] = (char) (table[chars[length - 1 - index] - offset] - maskValue);
                    }
                    return new String(result);
                }
                int length = encodedInts.length;
                char[] result = new char[length];
                int i4 = lastIndex + 111;
                tickCounter = i4 % 128;
                int i5 = i4 % 2;
                for (int i6 = 0; (i6 < length ? 1 : 0) == 1; i6++) {
                    result[i6] = (char) (table[encodedInts[length - 1 - i6] - offset] - maskValue);
                }
                return new String(result);
            }
            int i4 = lastIndex + 23;
            tickCounter = i4 % 128;
            int i5 = i4 % 2;
            int length = bytes.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + offset] - maskValue);
            }
            return new String(result);
        } catch (Throwable undeclared) {
            // Routing through rethrow lets checked exceptions such as UnsupportedEncodingException
            // leave without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same throwable is thrown. The
        // RuntimeException return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
