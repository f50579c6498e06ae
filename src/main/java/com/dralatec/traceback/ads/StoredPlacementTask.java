/*
 * Forwards a stored value to the owning AdManager with the same arguments BackendPlacementConsumer
 * uses, but labelled "stored" and run as a SafeRunnable task. decodeChars is a static helper that
 * XORs a slice of encodedData with a key that grows with position.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class StoredPlacementTask extends SafeRunnable {
    private AdManager owner;
    private Context context;
    private String placement;
    private String adUnitId;
    private SdkAdapter adUnit;
    /**
     * Holds the constructor's session argument, which is passed on as the value.
     */
    private String adKey;
    private ScriptBridge listener;

    StoredPlacementTask(AdManager owner, Context context, String placement, String adUnitId, SdkAdapter adUnit, String session, ScriptBridge listener) {
        super();
        this.owner = owner;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.adUnit = adUnit;
        this.adKey = session;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        AdManager.access$8000(this.owner, context, placement, adUnitId, adUnit, adKey, "stored", this.listener);
    }

    private static char[] encodedData = {};
    private static long keyModifier = -3970467092648432297L;

    // Decodes an obfuscated literal by XOR with a position-dependent key.
    private static String decodeChars(int n, int offset, char zero) {
        char[] decoded = new char[n];
        for (int i = 0; i < n; i++) {
            char encodedChar = encodedData[offset + i];

            // The long result is cut to its low 16 bits by the char cast. At i = 0 the product
            // term is zero, so the first char depends only on the data and zero.
            decoded[i] = (char) (encodedChar ^ (i * keyModifier) ^ zero);
        }

        return new String(decoded);
    }
}
