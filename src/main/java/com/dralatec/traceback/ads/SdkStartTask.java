/*
 * Starts one ad SDK by passing the context, name, key and item list to the manager's start
 * routine, logging the key first. If that call throws anything, the task builds an AdRecord in the
 * ERROR phase and stores it under the key. It also stores the root cause's text under the name,
 * logs the failure and returns. Nothing is recorded here on success.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class SdkStartTask extends SafeRunnable {
    private AdManager owner;
    /**
     * Used for the start log, the failure log and as the record map key.
     */
    private String key;
    private Context context;
    /**
     * Names the new AdRecord and keys the error-text map; the two maps use different keys.
     */
    private String name;
    private List items;

    SdkStartTask(AdManager owner, String key, Context context, String name, List items) {
        this.owner = owner;
        this.key = key;
        this.context = context;
        this.name = name;
        this.items = items;
    }

    private static int rotation = 1;
    private static int rotationBase;
    
    @Override
    public final void safeRun() {
        int i = 0;
        LogUtils.LogDebug("DRALATEC AdManager", (new StringBuilder())
                .append("Starting the ad SDK ")
                .append(key).toString());

        try {
            // Catching Throwable means Errors as well as exceptions end up as an ERROR record
            // instead of leaving this task.
            AdManager.access$7700(owner, context, name, key, items);
        } catch (Throwable exc) {
            // The record is created here only on failure. It is built from the name and a value
            // taken from the manager.
            AdRecord adwrapper = new AdRecord(name, AdManager.access$6400(owner));
            adwrapper.setPhase(AdRecord.Phase.ERROR);
            AdManager.access$6500(owner).put(key, adwrapper);
            // Stores the root cause's text rather than the top-level throwable, so any wrapping
            // exceptions drop out of the stored message.
            AdManager.access$6700(owner).put(name, Logger.getRootCause(exc).toString());
            Logger.logErrorWithLine("DRALATEC AdManager", (new StringBuilder()).append("Failed to start the ad SDK ").append(key).toString(), exc, true, true);
            return;
        }

        int d2 = rotationBase + 69;
        rotation = d2 % 128;
        if ((d2 % 2 == 0 ? 1 : i) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static char[] decodeTable = {};
    private static long decodeKey = 3282674069562221655L;
    
    // Decodes an obfuscated string literal from the static table.
    private static String decodeString(int avail, int key, char theChar)
    {
        char[] chars = new char[avail];
        int skey = 0;

        while (true) {
            int oddTurn = 1;
            if ((skey < avail ? 0 : 1) == 1) {
                break;
            }

            int rotation1 = rotationBase + 111;
            rotation = rotation1 % 128;
            if (rotation1 % 2 == 0) {
                oddTurn = 0;
            }

            if (oddTurn != 0) {
                chars[skey] = (char) (int) (decodeTable[key + skey] ^ skey * decodeKey ^ theChar);
                skey++;
                continue;
            }
            chars[skey] = (char) (int) ((decodeTable[key << skey] | skey - decodeKey) / theChar);
            skey += 30;
        }

        String decoded = new String(chars);
        int rotation2 = rotationBase + 95;
        rotation = rotation2 % 128;
        int lastdigit = rotation2 % 2;
        return decoded;
    }
}
