/*
 * Builds a rule from a JSON object's "type" and "values" fields and tests a string against it. The
 * constructor maps "exact", "above" or "below" to a MatchMode constant, any other type to ALL, and
 * splits "values" on commas into a pattern list. matches returns true for ALL and checks list
 * membership for EXACT. For ABOVE and BELOW it compares the input with a bound through
 * Sessions.compareVersions, and it logs and returns false when that comparison throws. The static
 * counters guardIndex and guardStep are shared by every instance and rewritten on each call.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class StringMatcher {
    /**
     * Holds one of the MatchMode int constants and is set only in the constructor.
     */
    private int mode;
    /**
     * Starts as an empty ArrayList; a non-empty "values" replaces it with a fixed-size
     * Arrays.asList view, so nothing may be added to or removed from it.
     */
    private List<String> patterns;
    /**
     * Static, so every StringMatcher shares these two counters; matches sets one from the other
     * modulo 128.
     */
    private static int guardIndex;
    private static int guardStep = 1;

    public StringMatcher(JSONObject obj) {
        String matchTypeStr = obj.optString("type");

        // Stays -1 for a missing or unknown type, which leads to ALL below.
        int value = -1;
        // The hash only narrows the case; equals confirms the text, since two different strings
        // can share a hash.
        switch(matchTypeStr.hashCode()) {
            case 96946943:
                if (matchTypeStr.equals("exact")) {
                    value = 0;
                }
                break;
            case 92611485:
                if (matchTypeStr.equals("above")) {
                    value = 1;
                }
                break;
            case 93621297:
                if (matchTypeStr.equals("below")) {
                    value = 2;
                }
                break;
        }
        // Example: "below" gives value 2 and so BELOW (3); "Below" is a different string and falls
        // to ALL, which matches everything.
        mode = value == 0 ? MatchMode.EXACT :
                value == 1 ? MatchMode.ABOVE :
                value == 2 ? MatchMode.BELOW :
                MatchMode.ALL;

        String patternsStr = obj.optString("values");
        patterns = new ArrayList<String>();
        if (!TextUtils.isEmpty(patternsStr)) {
            // "1.0,2.0" becomes ["1.0", "2.0"]; spaces around commas are kept, and split drops
            // trailing empty strings.
            patterns = Arrays.asList(patternsStr.split(","));
        }
    }

    public final boolean matches(String value) {
        try {
            if (mode == MatchMode.ALL) {
                return true;
            }
            if (mode == MatchMode.EXACT) {
                // contains uses equals, so the match is exact and case-sensitive.
                return patterns.contains(value);
            }
            if (mode == MatchMode.BELOW && patterns.size() > 0) {
                // With guardStep 1, step is 64, which is even, so the first pattern is the bound;
                // an odd step reads the second pattern, which then must exist or the exception is
                // caught below.
                int step = guardStep + 63;
                guardIndex = step % 128;
                // the bound that is checked depends on the mixing counter
                if (step % 2 != 0) {
                    // The bound is exclusive: a value equal to or above it is rejected.
                    if (Sessions.compareVersions(value, patterns.get(1)) >= 0) {
                        return false;
                    }
                } else if (Sessions.compareVersions(value, patterns.get(0)) >= 0) {
                    return false;
                }
                int next = guardStep + 77;
                guardIndex = next % 128;
                // The result follows the parity of guardStep + 77, so with guardStep 1 the sum is
                // 78 and a value below the bound returns true.
                return next % 2 == 0;
            }
            if (mode == MatchMode.ABOVE && patterns.size() > 0) {
                int step = guardIndex + 23;
                guardStep = step % 128;
                // The first pattern is an inclusive lower bound: anything that compares lower is
                // rejected.
                if (Sessions.compareVersions(value, patterns.get(0)) < 0) {
                    return false;
                }
                // Updates the shared counter only; the result is already fixed as true.
                int next = guardIndex + 21;
                guardStep = next % 128;
                return true;
            }
        } catch (Exception ex) {
            // Any exception in the comparisons, such as an unparseable version or a missing second
            // pattern, is logged and turns into a non-match.
            Logger.logError("DRALATEC StringMatcher",
                    "Failed to compare versions", ex, false);
            return false;
        }

        // Reached for ABOVE or BELOW with an empty pattern list, which never matches.
        int step = guardIndex + 71;
        guardStep = step % 128;
        return false;
    }

    /**
     * Holds the four mode constants used by StringMatcher, plus a string helper driven by static
     * tables.
     */
    static final class MatchMode {
        public static final int ALL;
        public static final int ABOVE;
        public static final int BELOW;
        public static final int EXACT;
        private static final int[] VALUES;

        private static int guardCounter;
        private static int stepCounter;
        private static char keyChar;
        private static char[] charTable;

        static {
            // Runs first, so keyChar and charTable are set before any other static member can be
            // used.
            initTables();

            guardCounter = 0;
            stepCounter = 1;

            ALL = 1;
            ABOVE = 2;
            BELOW = 3;
            EXACT = 4;
            VALUES = new int[] {ALL, ABOVE, BELOW, EXACT};

            // stepCounter was just set to 1, so step is 74, which is even; the block below is
            // skipped and guardCounter becomes 74.
            int step = stepCounter + 73;
            guardCounter = step % 128;
            if (step % 2 != 0) {
                // deliberately faulting branch
                try {
                    ((MatchMode) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        public static int[] values() {
            int step = guardCounter + 25;
            stepCounter = step % 128;
            // Returns a clone so that callers cannot change VALUES.
            int[] copy = VALUES.clone();
            if (step % 2 == 0) {
                // deliberately faulting branch
                try {
                    int size = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return copy;
        }

        // Decodes an obfuscated string constant pair by pair through the char table.
        private static String decode(int length, String keyMaterial, byte offset) {
            char[] keyChars = null;
            int step = guardCounter + 13;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                // deliberately faulting branch
                try {
                    int size = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (keyMaterial != null) {
                int next = guardCounter + 25;
                stepCounter = next % 128;
                keyChars = keyMaterial.toCharArray();
                if (next % 2 == 0) {
                    // deliberately faulting branch
                    try {
                        ((MatchMode) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            char[] str = charTable;
            char base = keyChar;

            char[] result = new char[length];
            // For an odd length, the last character is taken alone, shifted down by offset, and
            // the rest is handled in pairs.
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (keyChars[length] - offset);
            }

            if (length > 1) {
                int loopStep = stepCounter + 23;
                guardCounter = loopStep % 128;
                int i = 0;
                while (i < length) {
                    char pair1 = keyChars[i++];
                    char pair2 = keyChars[i++];

                    // A pair of equal characters is only shifted by offset, without using the
                    // table.
                    if (pair1 == pair2) {
                        result[i-2] = (char)(pair1 - offset);
                        result[i-1] = (char)(pair2 - offset);
                        continue;
                    }

                    // Each character is split into a quotient and a remainder by base (keyChar);
                    // the chosen rule then rebuilds table indexes from those parts.
                    int pair1Div = IntMath.divide(pair1, base);
                    int pair1Mod = IntMath.modulo(pair1, base);
                    int pair2Div = IntMath.divide(pair2, base);
                    int pair2Mod = IntMath.modulo(pair2, base);

                    if (pair1Mod == pair2Mod) {
                        pair1Div = IntMath.wrapAround(pair1Div, base);
                        pair2Div = IntMath.wrapAround(pair2Div, base);
                        int offset1 = IntMath.multiplyAdd(pair1Div, pair1Mod, base);
                        int offset2 = IntMath.multiplyAdd(pair2Div, pair2Mod, base);
                        result[i-2] = str[offset1];
                        result[i-1] = str[offset2];
                        continue;
                    }

                    if (pair1Div == pair2Div) {
                        pair1Mod = IntMath.wrapAround(pair1Mod, base);
                        pair2Mod = IntMath.wrapAround(pair2Mod, base);
                        int offset1 = IntMath.multiplyAdd(pair1Div, pair1Mod, base);
                        int offset2 = IntMath.multiplyAdd(pair2Div, pair2Mod, base);
                        result[i-2] = str[offset1];
                        result[i-1] = str[offset2];
                        continue;
                    }

                    // When neither part is shared, the remainders are swapped between the two
                    // characters.
                    int offset1 = IntMath.multiplyAdd(pair1Div, pair2Mod, base);
                    int offset2 = IntMath.multiplyAdd(pair2Div, pair1Mod, base);
                    result[i-2] = str[offset1];
                    result[i-1] = str[offset2];
                }
            }

            return new String(result);
        }

        static void initTables() {
            // keyChar is the divisor that decode uses to split each character.
            keyChar = 0x4;
            charTable = new char[] {};
        }

        protected MatchMode() {
        }

        private int superHashCode() {
            // Returns Object's identity hash, skipping any override in this class.
            return super.hashCode();
        }
    }
}
