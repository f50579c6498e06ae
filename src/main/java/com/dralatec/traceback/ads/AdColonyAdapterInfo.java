/*
 * Describes the AdColony SDK through the SdkAdapter methods: the SDK entry class and its matching
 * name, a placement config, a bridge bound to an agent, and the key "adcolony". Each public method
 * also updates the shared static counters stateIndex and stateTemp from one another. The parity of
 * these counters steers branches in getConfig and getSdkKey, so which path a call takes depends on
 * the order of earlier calls. A private pair-wise string decoder reads from the static table
 * keyChars, using keyChar as its grid width.
 */
package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

public final class AdColonyAdapterInfo implements SdkAdapter {
    /**
     * Shared counters; every update takes % 128, so each holds a value from 0 to 127 after its
     * first write.
     */
    private static int stateIndex = 0;
    private static int stateTemp = 1;
    private static char keyChar = 5;
    private static char[] keyChars = new char[0];

    /**
     * Rebuilds a string of the given length from encoded, two characters at a time. Positions 0
     * and 1 are filled first, then 2 and 3, and so on. A null encoded with a nonzero length fails
     * on the first read of enc.
     */
    private static String decodeString(int length, String encoded, byte key) {
        char[] enc = encoded != null ? encoded.toCharArray() : null;
        char[] table = keyChars;
        char div = AdColonyAdapterInfo.keyChar;
        char[] result = new char[length];
        int i;

        // An odd length is handled by its last character alone, shifted by key. For example, with
        // length 5, index 4 is set here and the pair loop then covers indexes 0 to 3.
        if (length % 2 != 0) {
            stateIndex = (stateTemp + 51) % 128;
            length--;
            result[length] = (char)(enc[length] - key);
        }

        if (length > 1) {
            i = 0;

            while (i < length) {
                stateIndex = (stateTemp + 77) % 128;
                char c1 = enc[i];
                char c2 = enc[i + 1];

                // Equal characters in a pair skip the table. The even branch subtracts key from
                // both.
                if (c1 == c2) {
                    int counter = stateTemp + 93;
                    stateIndex = counter % 128;

                    if (counter % 2 != 0) {
                        result[i] = (char)(c1 * key);
                        result[i / 1] = (char)(c2 >> key);
                    } else {
                        result[i] = (char)(c1 - key);
                        result[i + 1] = (char)(c2 - key);
                    }
                } else {
                    // Otherwise IntMath splits each character against div into a row and a column,
                    // and how the two characters relate picks one of three table lookups.
                    int row1 = IntMath.divide(c1, div);
                    int col1 = IntMath.modulo(c1, div);
                    int row2 = IntMath.divide(c2, div);
                    int col2 = IntMath.modulo(c2, div);

                    // Same column: both rows are moved by wrapAround and the column is kept.
                    if (col1 == col2) {
                        int shiftedRow1 = IntMath.wrapAround(row1, div);
                        int shiftedRow2 = IntMath.wrapAround(row2, div);
                        int index1 = IntMath.multiplyAdd(shiftedRow1, col1, div);
                        int index2 = IntMath.multiplyAdd(shiftedRow2, col2, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    } else if (row1 == row2) {
                        int shiftedCol1 = IntMath.wrapAround(col1, div);
                        int shiftedCol2 = IntMath.wrapAround(col2, div);
                        int index1 = IntMath.multiplyAdd(row1, shiftedCol1, div);
                        int index2 = IntMath.multiplyAdd(row2, shiftedCol2, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    } else {
                        int index1 = IntMath.multiplyAdd(row1, col2, div);
                        int index2 = IntMath.multiplyAdd(row2, col1, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    }
                }

                i += 2;
            }
        }

        return new String(result);
    }

    @Override
    public final String getName() {
        stateTemp = (stateIndex + 123) % 128;
        String tmp = "com.adcolony.sdk.AdColony";
        stateTemp = (stateIndex + 17) % 128;

        return tmp;
    }

    @Override
    public final Class getSdkClass() {
        stateTemp = (stateIndex + 97) % 128;
        stateIndex = (stateTemp + 25) % 128;

        return AdColony.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        // The config is keyed by the placements name at version 1.0; stateIndex is refreshed from
        // stateTemp before the result is returned.
        Keys.PrimaryDecoder decoder = new Keys.PrimaryDecoder("adcolony_placements", "1.0");

        int counter = stateTemp + 93;
        stateIndex = counter % 128;
        boolean flag = counter % 2 == 0;

        if (!flag) {
            // throws ArithmeticException
            final int i = 1 / 0;
        }

        return decoder;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        // The bridge is tagged with the same literal that getSdkKey returns.
        AdColonyBridge ab = new AdColonyBridge("adcolony", agent);
        stateIndex = (stateTemp + 39) % 128;
        return ab;
    }

    @Override
    public final String getSdkKey() {
        // Both parity paths return the same literal, so the call's lasting effect is its stateTemp
        // update.
        int counter = stateIndex + 73;
        stateTemp = counter % 128;
        final boolean flag = counter % 2 == 0;
        int res = 35;
        int off2 = 31;
        if (!flag) {
            res = 8;
            off2 = 89;
        }
        String s = "adcolony";
        stateTemp = (stateIndex + 19) % 128;
        return s;
    }
}
