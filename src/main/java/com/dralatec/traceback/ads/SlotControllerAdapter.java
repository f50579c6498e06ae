/*
 * Reports the SlotController SDK through SdkAdapter: its class name and class object, a
 * "lifestreet_placements" config, the key "lifestreet" and a handle under that key. Each method
 * moves the static counters guardState and guardCounter, which stay in 0..127 through mod 128.
 * decryptString is a private decoder whose input source is chosen by the static flags reverseOrder
 * and useCharTable. rethrow lets it pass checked exceptions out unchanged.
 */
package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.Keys.PrimaryDecoder;

/** SlotController Adapter */
public final class SlotControllerAdapter implements SdkAdapter {

    private static int guardState = 1;
    private static int guardCounter;
    /**
     * shiftKey is subtracted from each char looked up in charTable. The two flags below decide
     * which input decryptString reads.
     */
    private static int shiftKey = 49;
    private static char[] charTable = {};
    private static boolean useCharTable = true;
    private static boolean reverseOrder = true;

    @Override
    public final String getName() {
        int step = guardCounter + 75;
        guardState = step % 128;
        return "com.lifestreet.android.lsmsdk.SlotController";
    }

    @Override
    public final Class getSdkClass() {
        int step = guardState + 81;
        guardCounter = step % 128;
        Class<SlotController> sdkClass;
        // An even step takes this branch, which simply keeps the class object to return.
        if ((step % 2 != 0 ? 57 : 39) != 57) {
            sdkClass = SlotController.class;
        } else {
            sdkClass = SlotController.class;
            try {
                ((SlotControllerAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final PrimaryDecoder getConfig() {
        PrimaryDecoder config = new PrimaryDecoder("lifestreet_placements", "1.0");
        int step = guardCounter + 63;
        guardState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 76 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        // The handle is keyed by the same string that getSdkKey returns.
        SlotControllerHandle adapter = new SlotControllerHandle("lifestreet",
                agent);
        int step = guardState + 73;
        guardCounter = step % 128;
        int parity = step % 2;
        return adapter;
    }

    @Override
    public final String getSdkKey() {
        int step = guardCounter + 71;
        guardState = step % 128;
        int parity = step % 2;
        String version = "lifestreet";
        int nextStep = guardState + 57;
        guardCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 53 : 33) != 53) {
            return version;
        }
        try {
            int length = ((Object[]) null).length;
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Maps each input code, read back to front, through the char table and subtracts the shift.
    private static String decryptString(String str, int[] iArr, int offset, String bytes) {
        try {
            Object source = str;
            int step = guardState + 95;
            guardCounter = step % 128;
            int parity = step % 2;
            // getBytes with a charset name can throw the checked UnsupportedEncodingException,
            // which the catch at the end passes on through rethrow. A null bytes argument stays
            // null.
            byte[] bArr = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            if (str != null) {
                source = str.toCharArray();
                int nextStep = guardState + 13;
                guardCounter = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            char[] cArr = (char[]) source;
            char[] table = charTable;
            int shift = shiftKey;
            // When reverseOrder is set, mode is 51 and decoding uses the byte array. Otherwise
            // useCharTable chooses between str's chars and iArr.
            int mode = reverseOrder ? 51 : 67;
            int index = 0;
            if (mode != 51) {
                if (useCharTable) {
                    int charStep = guardCounter + 13;
                    guardState = charStep % 128;
                    int charParity = charStep % 2;
                    int length = cArr.length;
                    char[] result = new char[length];
                    for (; (index < length ? 15 : 73) != 73; index++) {
                        // Input is read back to front. For length 3, result[0] uses cArr[2] and
                        // becomes table[cArr[2] - offset] - shift, so each code minus offset must
                        // be a valid table index.
                        result[index] = (char) (table[cArr[length - 1 - index] - offset] - shift);
                    }
                    return new String(result);
                }
                int length = iArr.length;
                char[] result = new char[length];
                for (int position = 0; (position < length ? 0 : 1) == 0; position++) {
                    int loopStep = guardState + 23;
                    guardCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    result[position] = (char) (table[iArr[length - 1 - position] - offset] - shift);
                }
                String decrypted = new String(result);
                int endStep = guardCounter + 111;
                guardState = endStep % 128;
                int endParity = endStep % 2;
                return decrypted;
            }
            int byteStep = guardCounter + 83;
            guardState = byteStep % 128;
            int length;
            char[] result;
            if (byteStep % 2 == 0) {
                length = bArr.length;
                result = new char[length];
                index = 1;
            } else {
                length = bArr.length;
                result = new char[length];
            }
            for (; (index < length ? 68 : 96) != 96; index++) {
                // Bytes are signed, so values from -128 to 127 are added to offset here, where the
                // two paths above subtract it.
                result[index] = (char) (table[bArr[length - 1 - index] + offset] - shift);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
