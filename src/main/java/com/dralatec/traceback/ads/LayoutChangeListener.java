package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private OverlayManager owner;
    private ViewGroup group;

    LayoutChangeListener(OverlayManager owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            OverlayManager.addOverlay(owner, group, this);
        } catch (Throwable t) {
            Logger.logError(decryptString('\u0000', "", 1741833385, "", "\u0000\u0000\u0000\u0000").intern(), decryptString('\u0000', "", 862069044, "", "\u0000\u0000\u0000\u0000").intern(), t, false);
        }
    }

    private static String decryptString(char keyChar, String keyString1, int offset, String ciphertext, String keyString2) {
        final char[] charArrayTable1 = (keyString2 != null) ? keyString2.toCharArray() : null;
        final char[] charArrayTable2 = (ciphertext != null) ? ciphertext.toCharArray() : null;
        // Initialize char array for each key
        char[] charArrayKeyA = keyString1.toCharArray().clone();
        char[] charArrayKeyB = charArrayTable1.clone();

        String result = null;
        // Value for Key A
        charArrayKeyA[0] ^= keyChar;

        // Value for Key B
        charArrayKeyB[2] += (char)offset;

        char[] resultCharArray = new char[charArrayTable2.length];
        for (int i=0; i < resultCharArray.length; i++) {
            // continue decryption iterating char arrays with rotation
            CharMixer.scrambleStep(charArrayKeyA, charArrayKeyB, i);
            resultCharArray[i] = (char) (charArrayTable2[i] ^ charArrayKeyA[(i + 3) % 4] ^ xorKeyB ^ xorKeyA ^ xorKeyChar);
        }
        result = new String(resultCharArray);
        return result;
    }
    private static long xorKeyB = 0;
    private static char xorKeyChar;
    private static int xorKeyA = 1783179384;
}
