/*
 * Implements SdkAdapter for the FuseSDK mediation class. getName gives that class's name as a
 * string and getSdkClass gives the class object, while the config, bridge and key lookups return
 * null. Like the other adapters, each method steps the two shared static counters modulo 128.
 * decodeChars rebuilds a string by shifting each character, then optionally rotating the buffer
 * left and reversing it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.FuseSDK;

public final class FuseAdapter implements SdkAdapter {
    private static int position = 1;

    /**
     * Subtracted from every character in decodeChars after shift is added, so a shift of 61 leaves
     * characters unchanged.
     */
    private static int key = 61;

    private static int cursor;

    @Override
    public final String getName() {
        // From the starting state cursor is 0, so position becomes 99 and cursor then 110; neither
        // value affects the returned name.
        int dk = cursor + 99;
        position = dk % 128;
        int dm = dk % 2;
        String s = "com.upsight.mediation.FuseSDK";
        int dk2 = position + 11;
        cursor = dk2 % 128;
        int dm2 = dk2 % 2;
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int dk = cursor + 81;
        position = dk % 128;
        Class<FuseSDK> result;
        if (dk % 2 == 0) {
            result = FuseSDK.class;
            try {
                int dl = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = FuseSDK.class;
        }
        int dk2 = position + 53;
        cursor = dk2 % 128;
        if (dk2 % 2 != 0) {
            try {
                int dl = 29 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        int dk = cursor + 87;
        position = dk % 128;
        if (dk % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int dk2 = position + 47;
        cursor = dk2 % 128;
        int dm = dk2 % 2;
        return null;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        int dk = position + 79;
        cursor = dk % 128;
        int dm = dk % 2;
        int dk2 = cursor + 121;
        position = dk2 % 128;
        int dm2 = dk2 % 2;
        return null;
    }

    @Override
    public final String getSdkKey() {
        int dk = cursor + 27;
        position = dk % 128;
        if (dk % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int dk2 = position + 73;
        cursor = dk2 % 128;
        int dm = dk2 % 2;
        return null;
    }

    // Decodes size characters by shifting each one, then optionally rotating and reversing them.
    private static String decodeChars(int size, int shift, int rotation, String encoded, boolean reverse) {
        Object data = encoded;
        int dk = cursor + 5;
        position = dk % 128;
        int dm = dk % 2;
        if (encoded != null) {
            int dk2 = position + 23;
            cursor = dk2 % 128;
            int dm2 = dk2 % 2;
            data = encoded.toCharArray();
            int dk3 = position + 9;
            cursor = dk3 % 128;
            int dm3 = dk3 % 2;
        }
        // Callers must pass size no greater than the encoded length and rotation no greater than
        // size; otherwise the loop or the arraycopy calls go out of bounds.
        char[] source = (char[]) data;
        char[] ds = new char[size];
        for (int i = 0; i < size; i++) {
            // The addition and subtraction happen in int and are cut back to 16 bits, so values
            // wrap around instead of failing; for example 'A' (65) with shift 0 becomes 65 - 61 =
            // 4.
            ds[i] = (char) (source[i] + shift);
            ds[i] -= key;
        }
        if (rotation > 0) {
            int dk4 = position + 47;
            cursor = dk4 % 128;
            int dm4 = dk4 % 2;
            // The snapshot is needed because both arraycopy calls write into ds; without it the
            // second copy would read characters the first had already moved.
            char[] copy = new char[size];
            System.arraycopy(ds, 0, copy, 0, size);
            // This rotates left by rotation places: with size 5 and rotation 2, split is 3 and
            // "abcde" becomes "cdeab".
            int split = size - rotation;
            System.arraycopy(copy, 0, ds, split, rotation);
            System.arraycopy(copy, rotation, ds, 0, split);
        }
        if (reverse) {
            char[] cs = new char[size];
            int i = 0;
            while (i < size) {
                int dk5 = cursor + 31;
                position = dk5 % 128;
                if (dk5 % 2 != 0) {
                    // Position i takes position size-1-i, so "abc" becomes "cba"; filling a new
                    // array keeps ds intact while it is read.
                    cs[i] = ds[(size - i) - 1];
                    i++;
                    continue;
                }
                cs[i] = ds[(size + i) << 0];
                i += 16;
            }
            ds = cs;
        }
        return new String(ds);
    }
}
