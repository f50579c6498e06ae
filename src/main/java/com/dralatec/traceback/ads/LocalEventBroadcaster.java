/*
 * Sends in-process objects along with local broadcasts. broadcast stores each argument in a static
 * map under a random UUID and puts only that id in the intent; the receiver built by
 * registerReceiver looks the objects up by id before calling the LocalEvent. Per-action receiver
 * counts are copied into a pending count for each stored object, and each delivery lowers that
 * count until the last one removes the object. A receiver must be registered before the broadcast,
 * or the object is never stored and handlers get null.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalEventBroadcaster {

    /**
     * Stored objects keyed by payload id, kept until their pending count runs out.
     */
    private static Map<String, Object> pendingPayloads;
    private static Map<String, Integer> receiverCounts;
    /**
     * Remaining deliveries per stored object, keyed by action, a bar and the payload id.
     */
    private static Map<String, Integer> pendingCounts;
    /**
     * Action each counted receiver was registered for, so unregistering knows which count to
     * lower.
     */
    private static Map<BroadcastReceiver, String> receiverActions;

    /**
     * userData must not be null, since its string form is sent as an extra. Arguments go under
     * argPrefix plus index 0, 1, 2 and so on without gaps, which lets the receiver stop at the
     * first missing index; a null args array sends none.
     */
    public static void broadcast(Context ctx, String action, JSONObject userData, Object... args) {
        final Intent intent = new Intent(action)
                .putExtra(ReportKeys.userDataKey, userData.toString());

        if (args != null) {
            for (int i=0; i<args.length; i++) {
                final String payloadKey = stashPayload(args[i], action);
                intent.putExtra(ReportKeys.argPrefix + i, payloadKey);
            }
        }

        AdsSessionManager.getInstance(ctx).sendBroadcast(intent);
    }

    static {
        initTables();
        // Static synchronized methods and the blocks synchronized on LocalEventBroadcaster.class
        // share one monitor, so every access to these maps is serialized.
        pendingPayloads = new HashMap<String, Object>();
        receiverCounts = new HashMap<String, Integer>();
        pendingCounts = new HashMap<String, Integer>();
        receiverActions = new HashMap<BroadcastReceiver, String>();
    }

    /**
     * Always returns a new id, even when nothing is stored. Example: with two receivers for action
     * A, the object is stored and A|id gets count 2; with none, receivers later read null for that
     * id.
     */
    private static synchronized String stashPayload(Object payload, String action) {
        final String id = UUID.randomUUID().toString();
        final Integer receivers = receiverCounts.get(action);
        if (receivers == null || receivers == 0) {
            // No receiver would consume the payload.
            return id;
        }
        pendingPayloads.put(id, payload);
        // Remember how many receivers of the action still have to consume the payload.
        final String compoundKey = action + "|" + id;
        pendingCounts.put(compoundKey, receivers);
        return id;
    }

    /**
     * Reads without removing, so several receivers of one broadcast can each get the object;
     * removal happens in the receiver's counting step.
     */
    private static synchronized Object peekPayload(String id) {
        return id == null ? null : pendingPayloads.get(id);
    }

    /**
     * Builds a receiver for one action and attaches it to localEvent so unregisterReceiver can
     * find it. The receiver is counted only when the session manager reports that registration
     * succeeded.
     */
    public static void registerReceiver(Context ctx, final String action, LocalEvent localEvent) {
        final BroadcastReceiver localEventReceiver = new BroadcastReceiver() {
            private final char[] charTable = {};
            private final long charKey = 4713989177323260088L;

            @Override
            public final void onReceive(Context context, Intent intent) {
                final String keySeparator = "|";
                final String INTERNAL_TAG = "DRALATEC LocalEventBroadcaster";
                LogUtils.LogDebug(INTERNAL_TAG,
                        "Received event " + 
                        intent.getAction() +
                        " with extras "
                        + intent.getExtras());

                // Stays empty when the extra is absent or fails to parse, so the handler always
                // gets a non-null object.
                JSONObject userData = new JSONObject();

                List<String> payloadIds = new ArrayList<String>();
                List<Object> payloads = new ArrayList<Object>();
                try {
                    final String ser = intent.getStringExtra(ReportKeys.userDataKey);
                    if (ser != null) {
                        userData = new JSONObject(ser);
                    }
                    // Reads the ids under argPrefix plus 0, 1 and so on until the first missing
                    // index; each object is looked up here, before any count is lowered.
                    for (int i = 0;; i++) {
                        final String payloadId = intent.getStringExtra(
                            ReportKeys.argPrefix + i);
                        if (payloadId != null) {
                            payloadIds.add(payloadId);
                            Object payload = peekPayload(payloadId);
                            payloads.add(payload);
                            LogUtils.LogDebug(INTERNAL_TAG,
                                    "with payload "
                                    + payload + " under key " + payloadId);
                        } else {
                            break;
                        }
                    }

                    // Lowering every count inside one lock keeps two receivers from reading the
                    // same value. Example: with count 2, the first delivery writes 1, and the
                    // second sees 1 and removes both the object and its count. A null count means
                    // nothing was stored.
                    synchronized (LocalEventBroadcaster.class) {
                        for (String payloadId : payloadIds) {
                            final String compoundKey = intent.getAction() +
                                keySeparator + payloadId;
                            Integer remaining = pendingCounts.get(compoundKey);
                            if (remaining == null || remaining == 1) {
                                pendingPayloads.remove(payloadId);
                                pendingCounts.remove(action + keySeparator + payloadId);
                            } else {
                                pendingCounts.put(action + keySeparator + payloadId,
                                    remaining - 1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Only the user data parse throws here, and it runs before the id loop, so the
                    // handler below then gets empty user data and no payloads.
                    LogUtils.LogError(INTERNAL_TAG, "Failed to read the data of local event " + action);
                    LogUtils.LogError(INTERNAL_TAG, "Reason: " + e.getLocalizedMessage());
                }

                try {
                    localEvent.onEvent(userData, payloads.toArray());
                } catch (Throwable t) {
                    try {
                        // For the log, everything up to and including the first bar is cut from
                        // the action: x|tick becomes tick.
                        String realAction = action;
                        if (realAction.contains(keySeparator)) {
                            realAction = realAction.substring(
                                realAction.indexOf(keySeparator) + 1);
                        }
                        Logger.logException(INTERNAL_TAG,
                            "Failed to handle the local event " + action,
                            "event " + realAction +
                                ".", t);
                        LogUtils.LogError(INTERNAL_TAG,
                                "Failed to handle the local event " + realAction);
                        LogUtils.LogError(INTERNAL_TAG,
                                "Caught: ", t);
                    } catch (Exception e) { }
                }
            }

            // Decodes an obfuscated string constant from the receiver's character table.
            private String decodeChars(int length, int offset, char key) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (charTable[offset + i] ^ i * charKey ^ key);
                }
                return new String(chars);
            }
        };

        // Attached before registering, so the LocalEvent holds its receiver even if registration
        // fails.
        localEvent.setBroadcastReceiver(localEventReceiver);
        if (!AdsSessionManager.getInstance(ctx).registerReceiver(localEventReceiver,
                new IntentFilter(action))) {
            // A receiver that hears nothing would keep each payload of the action pending.
            return;
        }
        // Counting under the class lock makes the new receiver visible to the next stashPayload; a
        // missing count starts at 0, so the first receiver of an action gives 1.
        synchronized (LocalEventBroadcaster.class) {
            Integer count = receiverCounts.get(action);
            if (count == null) {
                count = 0;
            }
            receiverCounts.put(action, count + 1);
            receiverActions.put(localEventReceiver, action);
        }
    }

    /**
     * Unregisters the receiver held by localEvent and lowers its action's count only when a count
     * exists. Counts already copied into pending entries by earlier broadcasts stay unchanged.
     */
    public static void unregisterReceiver(Context ctx, LocalEvent localEvent) {
        AdsSessionManager.getInstance(ctx).unregisterReceiver(localEvent.getBroadcastReceiver());
        synchronized (LocalEventBroadcaster.class) {
            final String action = receiverActions.remove(localEvent.getBroadcastReceiver());
            final Integer count = receiverCounts.get(action);
            if (count != null) {
                receiverCounts.put(action, count - 1);
            }
        }
    }

    private static char[] decodeTable;
    private static int decodeKey;
    private static boolean useCharDecode;
    private static boolean useDirectDecode;

    // Decodes an obfuscated string constant by reverse lookup in the decode table.
    private static String decodeString(
            String enc1,
            int[] enc2,
            int key,
            String enc3) {
        try {
            byte[] text3;
            if (enc3 != null) {
                text3 = enc3.getBytes("ISO-8859-1");
            } else {
                text3 = null;
            }

            char[] text1;
            if (enc1 != null) {
                text1 = enc1.toCharArray();
            } else {
                text1 = null;
            }

            char[] decTable = decodeTable;
            int decKey = decodeKey;
            if (useDirectDecode) {
                char[] fin = new char[text3.length];
                for (int i = 0; i < fin.length; i++) {
                    fin[i] = (char) (decTable[text3[fin.length - 1 - i] + key] - decKey);
                }
                return new String(fin);
            } else if (useCharDecode) {
                char[] fin = new char[text1.length];
                for (int i = 0; i < fin.length; i++) {
                    fin[i] = (char) (decTable[text1[fin.length - 1 - i] - key] - decKey);
                }
                return new String(fin);
            } else {
                char[] fin = new char[enc2.length];
                for (int i = 0; i < fin.length; i++) {
                    fin[i] = (char) (decTable[enc2[fin.length - 1 - i] - key] - decKey);
                }
                return new String(fin);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static void initTables() {
        decodeKey = 78;
        decodeTable = new char[]{'\u0088'};
        useCharDecode = true;
        useDirectDecode = true;
    }

    // Rethrows the given throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
