/*
 * Runs the connect step for one ad SDK connector. It first stores the sink's JSON status object,
 * flagged "connecting", in the manager's map under the SDK key. It then picks one outcome:
 * disabled, blocked by config, supported or unsupported. A supported SDK finishes connecting on
 * the manager's connector handler through a posted task, which marks the record LOADED on success
 * and FAILED on error. The outer task then drops the "connecting" flag, and onThrowableCaught
 * marks the record ERROR and logs the failure with the detail text.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

final class ConnectorStartTask extends SafeRunnable {
    private Context context;
    /**
     * Used only in the "is not supported" log message, in place of the SDK label.
     */
    private String userId;
    final AdManager manager;
    /**
     * Appended to the "Failed to connect the ad SDK" message in onThrowableCaught.
     */
    private String detail;
    /**
     * Supplies the SDK key, version string and label that every branch reads.
     */
    final TraceSink traceSink;
    /**
     * Each branch leaves its outcome here, as a status (SUCCESS, LOADED) or a phase (FAILED,
     * UNSUPPORTED, ERROR).
     */
    final AdRecord record;

    ConnectorStartTask(AdManager manager, TraceSink traceSink, AdRecord record, Context context, String userId, String detail) {
        this.manager = manager;
        this.traceSink = traceSink;
        this.record = record;
        this.context = context;
        this.userId = userId;
        this.detail = detail;
    }
    
    @Override
    public final void safeRun() throws Exception {
        int entry = rotationBase + 45;
        rotation = entry % 128;
        int entryParity = entry % 2;
        // Read once for the blocked check. The map put below reads the key from the sink again, so
        // both must return the same value for the entry to be found later.
        String sdkKey = traceSink.getSdkKey();
        JSONObject jsonObject = AdManager.access$7100(traceSink);
        jsonObject.put("connecting", true);
        // The entry goes into the manager's map before any branch runs. The posted task's failure
        // handler depends on this, because it fetches the object back by the same SDK key.
        AdManager.access$6600(manager).put(traceSink.getSdkKey(), jsonObject);

        String sdkVersion = traceSink.getFullSdkVersion();
        // This comes before the config check, so a disabled SDK counts as SUCCESS and is never
        // flagged "blocked" in its JSON entry.
        if ("disabled".equals(sdkVersion))
        {
            LogUtils.LogDebug("DRALATEC AdManager", (new StringBuilder()).append(traceSink.getSdkLabel()).append(" is disabled").toString());
            record.setStatus(AdRecord.Status.SUCCESS);
        } else
        if (AdManager.access$7200(manager, sdkKey))
        {
            // A blocked SDK also counts as SUCCESS, but unlike the disabled case its JSON entry
            // gets "blocked" set to true, so the two cases can be told apart.
            LogUtils.LogDebug("DRALATEC AdManager", (new StringBuilder()).append(traceSink.getSdkLabel()).append(" is blocked by the config in force").toString());
            record.setStatus(AdRecord.Status.SUCCESS);
            jsonObject.put("blocked", true);
        } else
        if (AdManager.access$7800(traceSink, sdkVersion))
        {
            AdManager.access$7900();
            // Holds the outer task so the anonymous task can reach its manager, sink and record
            // fields when it later runs on the connector handler.
            final ConnectorStartTask self = this;
            // Posting makes the connect asynchronous: this safeRun goes on, adds the sink to the
            // manager's collection and removes "connecting" without waiting for the posted task to
            // run.
            AdManager.access$6300(manager).getConnectorHandler().post(new SafeRunnable() {
                private static int rotationBase;
                private static int rotation = 1;
                private static int decodeOffset = 261;
                private static char[] decodeTable = {};
                private static boolean charMode = true;
                private static boolean byteMode = true;

                @Override
                public final void safeRun() {
                    // The flush runs before the status change, so a flush that throws leaves the
                    // record unchanged and sends control to this task's onThrowableCaught instead.
                    self.traceSink.flush();
                    self.record.setStatus(AdRecord.Status.LOADED);
                    LogUtils.LogDebug("DRALATEC AdManager", (new StringBuilder())
                            .append(self.traceSink.getSdkLabel())
                            .append(" is connected").toString());
                    int step = rotationBase + 123;
                    rotation = step % 128;
                    if ((step % 2 == 0 ? 25 : 37) != 37) {
                        try {
                            int length = ((Object[]) null).length;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }

                @Override
                public final void onThrowableCaught(Throwable error) {
                    int step = rotationBase + 43;
                    rotation = step % 128;
                    int branch = step % 2 == 0 ? 51 : 30;
                    try {
                        // Either way it writes a boolean into the JSON entry stored under the
                        // sink's SDK key before posting. The branch chooses the key and the value.
                        if (branch != 51) {
                            ((JSONObject) AdManager.access$6600(self.manager).get(self.traceSink.getSdkKey()))
                                    .put(decodeText(null, null, 127, "").intern(), false);
                        } else {
                            ((JSONObject) AdManager.access$6600(self.manager).get(self.traceSink.getSdkKey()))
                                    .put(decodeText(null, null, 80, "").intern(), true);
                        }
                    } catch (JSONException jexc) {
                        // A JSON failure is only logged; the record update and error logging below
                        // still run.
                        LogUtils.LogError(decodeText(null, null, 127, "").intern(), decodeText(null, null, 127, "").intern(), jexc);
                    }

                    // FAILED marks an error during the async connect, as distinct from the ERROR
                    // phase the outer task's handler sets.
                    self.record.setPhase(AdRecord.Phase.FAILED);
                    // The failure is reported twice, through Logger with the throwable attached
                    // and through the external error log without it.
                    Logger.logErrorWithLine(decodeText(null, null, 127, "").intern(), new StringBuilder()
                            .append(decodeText(null, null, 127, "").intern())
                            .append(self.traceSink.getSdkLabel())
                            .append(decodeText(null, null, 127, "").intern()).toString(), error, true, true);
                    LogUtils.ExtLogError(decodeText(null, null, 127, "").intern(), new StringBuilder()
                            .append(decodeText(null, null, 127, "").intern())
                            .append(self.traceSink.getSdkLabel())
                            .append(decodeText(null, null, 127, "").intern()).toString());
                    int exit = rotationBase + 77;
                    rotation = exit % 128;
                    if ((exit % 2 == 0 ? 1 : 0) != 1) {
                        return;
                    }
                    try {
                        int quotient = 98 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                
                // Decodes an obfuscated string literal from the static table.
                private static String decodeText(String table, int[] asc, int key, String name)
                {
                    byte[] bytes;
                    try {
                        bytes = (byte[]) (name != null ? name.getBytes("") : name);
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                    int index = 0;
                    char[] chars = (char[]) ((table != null ? 0 : 1) != 1 ? table.toCharArray() : table);
                    char[] lookup = decodeTable;
                    int offset = decodeOffset;
                    if ((byteMode ? 10 : 23) != 23) {
                        int step = rotation + 29;
                        rotationBase = step % 128;
                        int length;
                        char[] result;
                        if (step % 2 != 0) {
                            length = bytes.length;
                            result = new char[length];
                            index = 1;
                        } else {
                            length = bytes.length;
                            result = new char[length];
                        }
                        for (; index < length; index++) {
                            result[index] = (char) (lookup[bytes[length - 1 - index] + key] - offset);
                        }
                        return new String(result);
                    }
                    if (charMode) {
                        int length = chars.length;
                        char[] result = new char[length];
                        int step = rotationBase + 65;
                        rotation = step % 128;
                        int parity = step % 2;
                        for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                            result[i] = (char) (lookup[chars[length - 1 - i] - key] - offset);
                        }
                        return new String(result);
                    }
                    int length = asc.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        result[index] = (char) (lookup[asc[length - 1 - index] - key] - offset);
                    }
                    return new String(result);
                }
            });

            // The sink is added here, right after posting, so it is present in this collection
            // even if the posted connect later fails.
            AdManager.access$6900(manager).add(traceSink);
        } else
        {
            // An unsupported SDK keeps its JSON entry with "supported" set to false, and its
            // record gets the UNSUPPORTED phase.
            jsonObject.put("supported", false);
            record.setPhase(AdRecord.Phase.UNSUPPORTED);
            " is not supported".intern();
            AdManager.access$8200();
            // No throwable is passed, since this outcome comes from the version check rather than
            // an exception.
            Logger.logErrorWithLine("DRALATEC AdManager", (new StringBuilder()).append(userId).append(" is not supported").toString(), null, true, true);
            int failure = rotation + 93;
            rotationBase = failure % 128;
            int failureParity = failure % 2;
        }
        
        // Reached only when no branch threw. A JSONException from any earlier put skips this line,
        // and the "connecting" flag stays in the stored object.
        jsonObject.remove("connecting");
        int exit = rotation + 3;
        rotationBase = exit % 128;
        int exitParity = exit % 2;
    }

    private static int rotation = 1;
    private static int rotationBase;

    @Override
    public final void onThrowableCaught(Throwable exc) {
        // ERROR covers failures in the outer step itself, such as a put that throws or a failing
        // check, not failures of the posted connect.
        record.setPhase(AdRecord.Phase.ERROR);
        Logger.logErrorWithLine("DRALATEC AdManager", (new StringBuilder()).append("Failed to connect the ad SDK ").append(detail).toString(), exc, true, true);

        int d2 = rotation + 51;
        rotationBase = d2 % 128;
        int lastdigit = d2 % 2;
    }
    
    private static char[] decodeTable = {};
    private static long decodeKey = -7458498923470403598L;
    
    // Decodes an obfuscated string literal from the static table.
    private static String decodeString(int avail, int key, char theChar)
    {
        int rotation1 = rotation + 61;
        rotationBase = rotation1 % 128;

        char[] chars;
        int skey;
        
        if (rotation1 % 2 != 0) {
            chars = new char[avail];
            skey = 1;
        } else {
            chars = new char[avail];
            skey = 0;
        }

        while ((skey < avail ? 10 : 49) == 10) {
            int step = rotationBase + 111;
            rotation = step % 128;

            if ((step % 2 == 0 ? 35 : 20) != 35) {
                chars[skey] = (char) (int) (decodeTable[key + skey] ^ skey * decodeKey ^ theChar);
                skey++;
                continue;
            }
            chars[skey] = (char) (int) ((decodeTable[key / skey] ^ skey % decodeKey) / theChar);
            skey += 100;
        }
        
        return new String(chars);
    }
}
