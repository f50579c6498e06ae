package com.dralatec.traceback.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.dralatec.traceback.IAgent;

public final class HeyzapAdapter implements SdkAdapter {
    private static int position;

    private static int cursor;

    private static char[] table;

    static {
        position = 0;
        cursor = 1;
        table = new char[0];
    }

    @Override
    public final String getName() {
        int dk = cursor + 103;
        position = dk % 128;
        int dm = dk % 2;
        String s = "com.heyzap.sdk.ads.HeyzapAds";
        int dk2 = position + 81;
        cursor = dk2 % 128;
        int dm2 = dk2 % 2;
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int dk = position + 63;
        cursor = dk % 128;
        int dm = dk % 2;
        Class<HeyzapAds> result = HeyzapAds.class;
        int dk2 = position + 75;
        cursor = dk2 % 128;
        if (dk2 % 2 != 0) {
            return result;
        }
        try {
            int dl = 10 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        Keys.PrimaryDecoder result = new Keys.PrimaryDecoder("heyzap_placements", "1.0");
        int dk = cursor + 89;
        position = dk % 128;
        int dm = dk % 2;
        return result;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        HeyzapHooks.AgentAdapter result = new HeyzapHooks.AgentAdapter("heyzap", agent);
        int dk = cursor + 73;
        position = dk % 128;
        int dm = dk % 2;
        return result;
    }

    @Override
    public final String getSdkKey() {
        int dk = position + 11;
        cursor = dk % 128;
        String s = "heyzap";
        return s;
    }

    // Decodes a slice of the character table; params holds offset, length, shift and rotation.
    private static String decodeString(String mask, int[] params, boolean reverse) {
        try {
            Object maskData = mask;
            int dk = position + 109;
            cursor = dk % 128;
            if (dk % 2 == 0) {
                int isNull;
                try {
                    ((HeyzapAdapter) null).hashCode();
                    isNull = mask != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (isNull == 0) {
                    maskData = mask.getBytes("");
                }
            } else if (mask != null) {
                maskData = mask.getBytes("");
            }
            byte[] bytes = (byte[]) maskData;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = HeyzapAdapter.table;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if (bytes != null) {
                int dk2 = cursor + 83;
                position = dk2 % 128;
                char[] decoded;
                int index;
                if (dk2 % 2 == 0) {
                    decoded = new char[length];
                    index = 0;
                } else {
                    decoded = new char[length];
                    index = 1;
                }
                char previous = '\0';
                for (; index < length; index++) {
                    if (bytes[index] == 1) {
                        decoded[index] = (char) (((chars[index] << 1) + 1) - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                int dk3 = cursor + 91;
                position = dk3 % 128;
                int dm = dk3 % 2;
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    int dk4 = cursor + 53;
                    position = dk4 % 128;
                    int dm2 = dk4 % 2;
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
