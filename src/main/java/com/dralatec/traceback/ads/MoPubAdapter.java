/*
 * Reports the MoPub SDK through SdkAdapter: its class name and class object, a "mopub_placements"
 * config and a handle keyed "mopub". Each method also moves the static counters guardState and
 * guardCounter, which stay in 0..127 through mod 128. decryptChars is a private decoder that works
 * over the static charTable and keyTable.
 */
package com.dralatec.traceback.ads;

import com.mopub.common.MoPub;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.Keys.PrimaryDecoder;

/** MoPub Adapter */
public final class MoPubAdapter implements SdkAdapter {

    private static int guardState;
    private static int guardCounter = 1;
    private static char[] charTable = {};
    /**
     * This 64-bit key is used by decryptChars. Only the low 16 bits of each XOR survive the cast
     * to char.
     */
    private static long keyTable = -7147363614049108853L;

    @Override
    public final String getName() {
        int step = guardCounter + 49;
        guardState = step % 128;
        String name = "com.mopub.common.MoPub";
        int nextStep = guardCounter + 75;
        guardState = nextStep % 128;
        int parity = nextStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = guardState + 63;
        guardCounter = step % 128;
        Class<MoPub> sdkClass;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            sdkClass = MoPub.class;
            try {
                ((MoPubAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            sdkClass = MoPub.class;
        }
        int nextStep = guardCounter + 115;
        guardState = nextStep % 128;
        int parity = nextStep % 2;
        return sdkClass;
    }

    @Override
    public final PrimaryDecoder getConfig() {
        // A fresh config object is returned on every call.
        PrimaryDecoder config = new PrimaryDecoder("mopub_placements", "1.0");
        int step = guardCounter + 9;
        guardState = step % 128;
        int parity = step % 2;
        return config;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        // The handle key matches the string that getSdkKey returns.
        MoPubHandle adapter = new MoPubHandle("mopub", agent);
        int step = guardState + 59;
        guardCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 73 / 0;
                return adapter;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adapter;
    }

    @Override
    public final String getSdkKey() {
        int step = guardState + 37;
        guardCounter = step % 128;
        int length;
        int offset;
        if ((step % 2 == 0 ? 90 : 48) != 48) {
            length = 4;
            offset = 116;
        } else {
            length = 5;
            offset = 41;
        }
        return "mopub";
    }

    // XORs a slice of the char table with its index times the key and with the mask.
    private static String decryptChars(int length, int offset, char mask) {
        int step = guardState + 1;
        guardCounter = step % 128;
        int parity = step % 2;
        char[] result = new char[length];
        for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
            int loopStep = guardState + 119;
            guardCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            // offset + length must not exceed charTable.length, or the read throws
            // ArrayIndexOutOfBoundsException. At index 0 the key term is 0, so the first char is
            // just charTable[offset] ^ mask.
            result[index] = (char) (int) (charTable[offset + index] ^ index * keyTable ^ mask);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
