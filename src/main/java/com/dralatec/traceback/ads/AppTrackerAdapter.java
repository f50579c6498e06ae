/*
 * Implements SdkAdapter for the AppTracker library. getName returns its fully qualified class name
 * as a string, getSdkClass returns the class itself, and getConfig, createBridge and getSdkKey
 * return null. Every method also steps two shared static counters: it adds a constant to one
 * counter, stores the sum modulo 128 in the other, and the parity of that sum picks the branch
 * taken. decodeString turns an encoded string back into text with an XOR mask.
 */
package com.dralatec.traceback.ads;

import com.apptracker.android.track.AppTracker;
import com.dralatec.traceback.IAgent;

public final class AppTrackerAdapter implements SdkAdapter {
    /**
     * XOR mask applied to every decoded character in decodeString, with the result then cut to 16
     * bits by the char cast.
     */
    private static long key = -2450445819401849741L;

    /**
     * Static counters shared by all instances and methods. Each call reads one counter, adds a
     * constant and writes the result modulo 128 into the other, so the branch a call takes depends
     * on the calls made before it.
     */
    private static int cursor;

    private static int position = 1;

    @Override
    public final String getName() {
        String s;
        // From the starting state position is 1, so dk is 84, which is even, and the literal class
        // name is returned; cursor then ends at 1 + 31 = 32.
        int dk = position + 83;
        cursor = dk % 128;
        if (dk % 2 == 0) {
            s = "com.apptracker.android.track.AppTracker";
        } else {
            s = decodeString("").intern();
            try {
                int dl = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int dk2 = position + 31;
        cursor = dk2 % 128;
        int dm = dk2 % 2;
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int dk = position + 61;
        cursor = dk % 128;
        Class<AppTracker> result;
        if (dk % 2 != 0) {
            result = AppTracker.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = AppTracker.class;
        }
        int dk2 = cursor + 105;
        position = dk2 % 128;
        int dm = dk2 % 2;
        return result;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        int dk = position + 123;
        cursor = dk % 128;
        if (dk % 2 != 0) {
            try {
                ((AppTrackerAdapter) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int dk2 = cursor + 91;
        position = dk2 % 128;
        if (dk2 % 2 == 0) {
            try {
                ((AppTrackerAdapter) null).hashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        int dk = cursor + 23;
        position = dk % 128;
        int dm = dk % 2;
        int dk2 = cursor + 101;
        position = dk2 % 128;
        int dm2 = dk2 % 2;
        return null;
    }

    @Override
    public final String getSdkKey() {
        int dk = position + 27;
        cursor = dk % 128;
        int dm = dk % 2;
        int dk2 = cursor + 27;
        position = dk2 % 128;
        int dm2 = dk2 % 2;
        return null;
    }

    // Decodes a string whose first character seeds the XOR key for the rest.
    private static String decodeString(String encoded) {
        // A null argument is cast through unchanged, so chars[0] below throws
        // NullPointerException.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            int dk = cursor + 49;
            position = dk % 128;
            if (dk % 2 != 0) {
                // Character i of the result is chars[i] XOR (i times the first character) XOR key,
                // cut to 16 bits; the first character only seeds the mask and is not output.
                decoded[i - 1] = (char) (int) (chars[i] ^ (i * seed) ^ key);
                i++;
                continue;
            }
            decoded[i * 0] = (char) (int) ((chars[i] ^ (i >>> seed)) % key);
            i += 71;
        }
        String result = new String(decoded);
        int dk2 = position + 81;
        cursor = dk2 % 128;
        if (dk2 % 2 == 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }
}
