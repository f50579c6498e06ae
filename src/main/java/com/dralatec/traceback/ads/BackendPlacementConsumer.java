/*
 * Receives a string value and forwards it to the owning AdManager, together with the stored
 * context, placement, ad unit id, adapter and listener, tagged with the source label "backend".
 * decodeKey is a static helper that passes pairs of chars through BlockCipher3 with the four key
 * fields and reads the output length from the first decoded char.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

final class BackendPlacementConsumer implements StringConsumer {
    private AdManager owner;
    private Context context;
    private String placement;
    private String adUnitId;
    private SdkAdapter adUnit;
    private ScriptBridge listener;

    BackendPlacementConsumer(AdManager owner, Context context, String placement, String adUnitId, SdkAdapter adUnit, ScriptBridge listener) {
        this.owner = owner;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.adUnit = adUnit;
        this.listener = listener;
    }

    @Override
    public final void consume(String value) {
        // StoredPlacementTask calls the same manager routine but passes "stored"; the label tells
        // the two sources apart.
        AdManager.access$8000(this.owner, this.context, this.placement, this.adUnitId, this.adUnit, value, "backend", this.listener);
    }

    private static char keyA = (char) 52307;
    private static char keyB = (char) 1000;
    private static char keyC = (char) 2140;
    private static char keyD = (char) 34991;

    // Decrypts the literal two chars at a time; the first decoded char holds the length.
    private static String decodeKey(String session) {
        char[] bytes = (char[]) (session != null ? session.toCharArray() : session);
        char[] decoded = new char[bytes.length];
        char[] block = new char[2];

        // The loop reads bytes[i + 1] for every pair, so the input length must be even.
        for (int i = 0; i < bytes.length; i += 2) {
            block[0] = bytes[i];
            int nextIdx = i + 1;
            block[1] = bytes[nextIdx];
            BlockCipher3.decryptBlock(block, keyD, keyB, keyC, keyA);
            decoded[i] = block[0];
            decoded[nextIdx] = block[1];
        }

        // The first decoded char is a count; for example, a value of 5 returns decoded chars 1 to
        // 5, so it may be at most decoded.length - 1.
        char n = decoded[0];
        return new String(decoded, 1, n);
    }
}
