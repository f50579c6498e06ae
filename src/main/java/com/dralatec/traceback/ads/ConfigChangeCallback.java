/*
 * Reacts to each new remote config after AdsStartTask registers it. It reapplies the config to the
 * task's manager, logs the change, and then calls a second manager routine. decodeText is an
 * independent static helper that shifts each char by shift minus shiftKey, rotates the array left
 * by rotate places and, if asked, reverses it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

final class ConfigChangeCallback implements ConfigCallback {
    private static int shiftKey = 21;
    /**
     * The task that registered this callback; only its manager field is used.
     */
    private AdsStartTask closure;

    ConfigChangeCallback(AdsStartTask closure) {
        this.closure = closure;
    }

    @Override
    public final void invoke() {
        AdManager.access$7000(closure.manager, AdsController.getInstance().getRemoteConfig());

        LogUtils.LogDebug("DRALATEC AdManager",
                "A new config is in force");

        AdManager.access$7600(closure.manager);
    }

    // Decodes an obfuscated literal: shifts each char, rotates left, optionally reverses.
    private static String decodeText(int length, int shift, int rotate, String text, boolean reverse) {
        Object o = text;

        if (text != null) {
            o = text.toCharArray();
        }

        char[] charArray = (char[]) o;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            // The net change per char is shift - shiftKey; for example, shift 25 with shiftKey 21
            // adds 4.
            result[i] = (char) (charArray[i] + shift);
            result[i] -= shiftKey;
        }

        if (0 < rotate) {
            char[] tempArray = new char[length];
            System.arraycopy(result, 0, tempArray, 0, length);

            // This is a left rotation: the first rotate chars move to the end, so with length 5
            // and rotate 2, "abcde" becomes "cdeab". rotate must not exceed length, or arraycopy
            // throws.
            int offset = length - rotate;
            System.arraycopy(tempArray, 0, result, offset, rotate);

            System.arraycopy(tempArray, rotate, result, 0, length - rotate);
        }

        // Reversal is applied after the rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] tempArray = new char[length];

            for (int i = 0; i < length; i++) {
                tempArray[i] = result[length - i - 1];
            }

            return new String(tempArray);
        } else {
            return new String(result);
        }
    }
}
