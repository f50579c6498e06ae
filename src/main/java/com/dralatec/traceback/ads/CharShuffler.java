package com.dralatec.traceback.ads;

public final class CharShuffler {
    public static char[] shuffleChars(long flags, char[] chars) {
        char[] result = new char[chars.length];
        int low = 0, high = 4;

        for (int i = 0; i < chars.length; i++) {
            if ((((flags >>> i) & 1L) == 1L && low < 4) || high >= result.length) {
                result[low++] = chars[i];
            } else {
                result[high++] = chars[i];
            }
        }
        return result;
    }
}
