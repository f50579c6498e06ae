/*
 * Connects the ad adapter for a placement at most once. If the placement is non-empty and the
 * adapter is not yet in the manager's set, it logs, then builds an ItemConfig and an
 * AdapterConnector from manager state and attaches custom data. Unless the SDK is disabled, it
 * passes the connector to the manager and may record the adapter. decodeLookup is a static helper
 * that builds a string as a running sum of table entries.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

final class PlacementConnectTask extends SafeRunnable {
    private AdManager owner;
    private String placement;
    private SdkAdapter adUnit;
    private String adUnitId;
    /**
     * Used only in the log line, to name where the config came from.
     */
    private String adKey;
    private Context context;
    private ScriptBridge listener;
    private String extraData;

    PlacementConnectTask(AdManager owner, String placement, SdkAdapter adUnit, String adUnitId, String adKey, Context context, ScriptBridge listener, String extraData) {
        super();
        this.owner = owner;
        this.placement = placement;
        this.adUnit = adUnit;
        this.adUnitId = adUnitId;
        this.adKey = adKey;
        this.context = context;
        this.listener = listener;
        this.extraData = extraData;
    }

    @Override
    public final void safeRun() {
        // A null or empty placement skips everything, and membership in the manager's set stops a
        // repeat run from connecting the same adapter again.
        if (!TextUtils.isEmpty(this.placement) && !AdManager.access$6000(this.owner).contains(this.adUnit)) {
            Logger.logInfo("DRALATEC AdManager", new StringBuilder().append("Connecting ").append(this.adUnitId).append(" with its config from the ").append(this.adKey).append(".").toString());
            ItemConfig itemConfig = new ItemConfig(this.placement, AdManager.access$6200(this.owner));
            AdapterConnector connector = new AdapterConnector(this.context, itemConfig, AdManager.access$6300(this.owner), AdManager.access$5900(this.owner), this.listener);
            connector.setAdsCustomData(AdManager.access$6100(this.owner));
            // When disabled, nothing is connected or recorded, so a later run can still connect.
            if (!DralatecTracebackImpl.getInstance().isDisabled()) {
                AdManager.access$8100(this.owner, connector, this.adUnitId, this.extraData, this.context);
                // The adapter is recorded only when this manager check on the connector's ad type
                // is false; otherwise it stays out of the set and can be connected again later.
                if (!AdManager.access$7200(this.owner, connector.getAdType())) {
                    AdManager.access$6000(this.owner).add(this.adUnit);
                }
            }
        }
    }

    private static byte[] byteTable = {};
    private static short[] shortTable = null;
    private static int tableOffset = 978892415;
    private static int shiftKey = 7;
    private static int charOffset = 362846151;

    // Decodes an obfuscated literal as a running sum of table entries read backwards.
    private static String decodeLookup(short delta, int base, byte mask, int offset, int charBase) {
        StringBuilder builder = new StringBuilder();

        // Only a sum of exactly -1 makes the length come from the table entry at tableOffset +
        // offset.
        int length = base + shiftKey;
        boolean lengthFromTable = (length == -1);

        if (lengthFromTable) {
            if (byteTable != null) {
                length = (byte) (byteTable[tableOffset + offset] + shiftKey);
            } else {
                length = (short) (shortTable[tableOffset + offset] + shiftKey);
            }
        }

        if (length > 0) {
            // Reading starts here and moves downward. With offset 0, length 4 and tableOffset T,
            // entries T+2, T+1 and T are read; a table-supplied length moves the window up one so
            // entry T, which held the length, is skipped.
            int total = offset + length - 2 + tableOffset;
            if (lengthFromTable) {
                total++;
            }

            // The first char comes directly from charBase + charOffset, and each later char adds
            // (entry + delta) ^ mask to the previous one, giving length chars in total.
            char current = (char) (charBase + charOffset);
            builder.append(current);

            for (int i = 1; i < length; i++) {
                short step;
                if (byteTable != null) {
                    step = (byte) (byteTable[total] + delta);
                } else {
                    step = (short) (shortTable[total] + delta);
                }
                total--;

                current += step ^ mask;
                builder.append(current);
            }
        }

        return builder.toString();
    }
}
