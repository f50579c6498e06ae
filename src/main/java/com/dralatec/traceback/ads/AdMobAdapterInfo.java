/*
 * Describes the Google Mobile Ads SDK through the SdkAdapter methods: the MobileAds entry class
 * and its matching name, a placement config, an AdMobAgent bridge, and a key. Every method reads
 * one of the static counters stateIndex and stateTemp and writes the other. Parity checks on these
 * counters choose branches in getName, getSdkClass, the decoder and getSdkKey, so results depend
 * on the order of earlier calls. getSdkKey yields "admob" when stateTemp + 105 is odd and
 * otherwise goes through the private pair-wise decoder.
 */
package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;

public final class AdMobAdapterInfo implements SdkAdapter {
    private static int stateIndex = 1;
    private static int stateTemp = 0;
    private static char keyChar = 5;
    private static char[] keyChars = new char[0];

    /**
     * Uses the same pair-wise scheme as the AdColony decoder, but equal pairs always subtract key.
     * The odd-length tail is set first, then pairs are read through the table keyChars using grid
     * width keyChar.
     */
    private static String decodeString(int length, String encoded, byte key) {
        char[] enc = encoded != null ? encoded.toCharArray() : null;
        char[] table = keyChars;
        char div = keyChar;
        char[] result = new char[length];
        int i = 0;

        if (length % 2 != 0) {
            stateIndex = (stateTemp + 3) % 128;
            length--;
            result[length] = (char)(enc[length] - key);
        }

        if (length > 1) {
            int counter = stateTemp + 57;
            stateIndex = counter % 128;
            // The parity of stateTemp + 57 sets where the loop starts. For example, stateTemp 1
            // gives 58, which is even, so the loop starts at 1 and pairs begin at odd offsets.
            if (counter % 2 == 0) {
                i = 1;
            }

            for (; i < length; i += 2) {
                char c1 = enc[i];
                char c2 = enc[i + 1];

                // Identical characters are shifted by key alone, with no table lookup.
                if (c1 == c2) {
                    stateTemp = (stateIndex + 125) % 128;
                    result[i] = (char)(c1 - key);
                    result[i + 1] = (char)(c2 - key);
                } else {
                    // Each character is split by IntMath against div into a row and a column; the
                    // pair's relationship selects the lookup below.
                    int row1 = IntMath.divide(c1, div);
                    int col1 = IntMath.modulo(c1, div);
                    int row2 = IntMath.divide(c2, div);
                    int col2 = IntMath.modulo(c2, div);

                    // Shared column: both rows are moved by wrapAround.
                    if (col1 == col2) {
                        stateTemp = (stateIndex + 31) % 128;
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
            }
        }

        return new String(result);
    }

    @Override
    public final String getName() {
        // The returned name matches the class that getSdkClass returns.
        stateIndex = (stateTemp + 121) % 128;
        String tmp = "com.google.android.gms.ads.MobileAds";
        int next = stateTemp + 7;
        stateIndex = next % 128;

        if (next % 2 == 0) {
            // throws ArithmeticException
            int fault = 27 / 0;
        }

        return tmp;
    }

    @Override
    public final Class getSdkClass() {
        stateTemp = (stateIndex + 99) % 128;
        Class<MobileAds> sdkClass = MobileAds.class;
        int next = stateIndex + 109;
        stateTemp = next % 128;

        if (next % 2 != 0) {
            // throws NullPointerException
            ((AdMobAdapterInfo) null).superHashCode();
        }

        return sdkClass;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        // The config uses the admob placements key at version 1.0; only stateTemp changes before
        // it is returned.
        Keys.PrimaryDecoder decoder = new Keys.PrimaryDecoder("admob_placements", "1.0");
        stateTemp = (stateIndex + 119) % 128;
        return decoder;
    }

    @Override
    public final ScriptBridge createBridge(IAgent iAgent) {
        // The bridge is an AdMobAgent tagged "admob" and bound to the given agent.
        AdMobAgent agent = new AdMobAgent("admob", iAgent);

        stateTemp = (stateIndex + 13) % 128;

        return agent;
    }

    @Override
    public final String getSdkKey() {
        // An odd counter gives offset 96, which selects the literal "admob". For example,
        // stateTemp 0 gives 105, which is odd.
        int counter = stateTemp + 105;
        stateIndex = counter % 128;
        int offset = counter % 2 == 0 ? 5 : 96;
        return (offset != 96 ? decodeString(2, "",
                (byte) 108) : "admob").intern();
    }

    /**
     * Returns the hashCode inherited from the superclass for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
