/*
 * Describes the AerServ SDK with UrlBuilder as its entry class, along with the matching name, a
 * placement config, a bridge tagged "aerserv" and the key "aerserv". Each call writes one of the
 * static counters stateIndex and stateTemp from the other. Their parity steers branches in
 * getSdkClass, getConfig and getSdkKey. A private XOR decoder reads from keyChars.
 */
package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;

public final class AerServAdapterInfo implements SdkAdapter {
    private static int stateIndex = 1;
    private static int stateTemp = 0;
    private static char[] keyChars = new char[0];
    private static long xorKey = 7138979120366419566L;

    /**
     * Each output char i is keyChars[offset + i] XOR (i * xorKey) XOR extraKey, cut to 16 bits by
     * the char cast. Because i * xorKey is a long product, the mask changes at every position. The
     * call needs offset + length to be no more than keyChars.length.
     */
    private static String decodeXor(int length, int offset, char extraKey) {
        stateIndex = (stateTemp + 27) % 128;
        char[] result = new char[length];

        int i;
        for (i = 0; i < length; ++i) {
            result[i] = (char)(keyChars[offset + i] ^ i * xorKey ^ extraKey);
            stateTemp = (stateIndex + 115) % 128;
        }

        String decoded = new String(result);
        stateTemp = (stateIndex + 17) % 128;

        return decoded;
    }

    @Override
    public final String getName() {
        stateIndex = (stateTemp + 13) % 128;
        // The returned name matches the class that getSdkClass returns.
        String tmp = "com.aerserv.sdk.utils.UrlBuilder";
        stateTemp = (stateIndex + 79) % 128;

        return tmp;
    }

    @Override
    public final Class getSdkClass() {
        stateTemp = (stateIndex + 1) % 128;
        final Class<UrlBuilder> sdkClass = UrlBuilder.class;
        int counter = stateIndex + 77;
        stateTemp = counter % 128;

        if (counter % 2 != 0) {
            // throws ArithmeticException
            final int n2 = 6 / 0;
        }

        return sdkClass;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        Keys.PrimaryDecoder decoder = new Keys.PrimaryDecoder("aerserv_placements", "1.0");

        int counter = stateTemp + 1;
        stateIndex = counter % 128;

        if (counter % 2 == 0) {
            // throws ArithmeticException
            final int n2 = 43 / 0;
        }

        return decoder;
    }

    @Override
    public final ScriptBridge createBridge(IAgent iAgent) {
        // The bridge is tagged with the same literal that getSdkKey returns.
        AerServBridge agent = new AerServBridge("aerserv", iAgent);

        stateTemp = (stateIndex + 37) % 128;

        return agent;
    }

    @Override
    public final String getSdkKey() {
        // Both parity paths return "aerserv"; only stateIndex is left changed by the call.
        int counter = stateTemp + 45;
        stateIndex = counter % 128;
        int n;
        if (counter % 2 != 0) {
            n = 7;
        } else {
            n = 110;
        }
        int off = n == 7 ? 53 : 66;

        return "aerserv";
    }
}
