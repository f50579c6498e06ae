/*
 * Describes the Tapjoy SDK as one SdkAdapter: its class name and Tapjoy.class, a
 * "tapjoy_placements" config at version "1.0", a TapjoyAdapter bridge named "tapjoy", and the key
 * "tapjoy". Every method steps a static counter pair shared by all instances, and the counter only
 * selects branches. The values returned are fixed literals or freshly built objects.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

public final class TapjoyProvider
        implements SdkAdapter {
    // Counters whose parity selects between equivalent branches.
    private static int stateCounter;
    private static int stateIndex = 1;
    /**
     * These are the source table and the mask read by decodeString; the long is folded into a
     * char, so only its low 16 bits matter.
     */
    private static char[] charKey = {};
    private static long longKey = 854608099335670674L;

    @Override
    public final String getName() {
        // From stateIndex 1, stateCounter becomes 108, then 108 + 35 = 143 gives stateIndex 15.
        int next = stateIndex + 107;
        stateCounter = next % 128;
        String string = "com.tapjoy.Tapjoy";
        int after = stateCounter + 35;
        stateIndex = after % 128;
        int parity = after % 2;
        return string;
    }

    @Override
    public final Class getSdkClass() {
        int next = stateIndex + 53;
        stateCounter = next % 128;
        int parity = next % 2;
        Class<Tapjoy> sdkClass = Tapjoy.class;
        int after = stateIndex + 119;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return sdkClass;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        // A new config object is built on every call.
        Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("tapjoy_placements", "1.0");
        int next = stateCounter + 47;
        stateIndex = next % 128;
        int parity = next % 2;
        return adConfig2;
    }

    @Override
    public final ScriptBridge createBridge(IAgent iAgent) {
        // The bridge is built before the counter is stepped, and the same object is returned on
        // the normal path; its name matches getSdkKey.
        TapjoyAdapter tapjoyAdapter = new TapjoyAdapter("tapjoy", iAgent);
        int next = stateCounter + 87;
        stateIndex = next % 128;
        // From stateCounter 0, next is 87, which is odd, so the test yields 30 and the bridge is
        // returned immediately.
        if ((next % 2 == 0 ? 24 : 30) != 24) {
            return tapjoyAdapter;
        }
        try {
            int unused = 26 / 0;
            return tapjoyAdapter;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSdkKey() {
        int next = stateIndex + 87;
        stateCounter = next % 128;
        int length;
        int offset;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            length = 6;
            offset = 37;
        } else {
            length = 77;
            offset = 4;
        }
        String string = "tapjoy";
        // With stateCounter at 88 from a first call, after is 131 mod 128 = 3, which is odd, so
        // the test yields 54 and "tapjoy" is returned.
        int after = stateCounter + 43;
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 44 : 54) != 44) {
            return string;
        }
        try {
            int unused = ((Object[]) null).length;
            return string;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes length chars of charKey starting at offset.
    private static String decodeString(int n, int n2, char c) {
        int next = stateCounter + 91;
        stateIndex = next % 128;
        int parity = next % 2;
        // Builds n chars from charKey starting at index n2, each XORed with its position times
        // longKey and with c; n2 + n must not exceed charKey's length.
        char[] arrc = new char[n];
        int n3 = 0;
        while ((n3 < n ? 2 : 98) != 98) {
            int step = stateIndex + 73;
            stateCounter = step % 128;
            if ((step % 2 != 0 ? 18 : 84) != 84) {
                arrc[n3] = (char) (int) ((charKey[n2 >> n3] & n3 / longKey) + c);
                n3 += 68;
                continue;
            }
            arrc[n3] = (char) (int) (charKey[n2 + n3] ^ n3 * longKey ^ c);
            n3++;
        }
        String string = new String(arrc);
        int tail = stateIndex + 91;
        stateCounter = tail % 128;
        int tailParity = tail % 2;
        return string;
    }
}
