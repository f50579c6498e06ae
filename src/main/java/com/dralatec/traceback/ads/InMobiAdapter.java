/*
 * Describes the InMobi ad SDK through the SdkAdapter interface: its class name, placement config,
 * SDK class, key and a script bridge. createBridge picks one of two bridge types by probing for
 * the interstitial listener class. Nearly every method rewrites the static counters i and
 * listCharacter mod 128. decryptString rebuilds a string from a slice of the limit table using a
 * four-int key.
 */
package com.dralatec.traceback.ads;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

public final class InMobiAdapter implements SdkAdapter {
    @Override
    public String getName() {
        i = (listCharacter + 113) % 128;
        String name = "com.inmobi.sdk.InMobiSdk";
        int step = listCharacter + 49;
        i = step % 128;
        if (step % 2 == 0) {
            ((InMobiAdapter) null).hashCode();
        }
        return name;
    }

    @Override
    public Keys.PrimaryDecoder getConfig() {
        Keys.PrimaryDecoder config = new Keys.PrimaryDecoder(
                "inmobi_placements",
                "1.0"
        );
        int step = listCharacter + 13;
        i = step % 128;
        if (step % 2 == 0) {
            ((InMobiAdapter) null).hashCode();
        }
        return config;
    }

    @Override
    public Class getSdkClass() {
        int step = listCharacter + 67;
        i = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return InMobiSdk.class;
    }

    @Override
    public ScriptBridge createBridge(IAgent agent) {
        i = (listCharacter + 37) % 128;
        // When the listener class resolves, the fallback bridge is returned; only a failed probe
        // yields the base InMobiAdapterBase bridge.
        if (isSdkAvailable()) {
            return new InMobiAdapterBase.InMobiFallbackAdapter("inmobi_fallback", agent);
        }
        InMobiAdapterBase adapter = new InMobiAdapterBase("inmobi", agent);
        listCharacter = (i + 37) % 128;
        return adapter;
    }

    @Override
    public String getSdkKey() {
        int step = i + 13;
        listCharacter = step % 128;
        String version = "inmobi";
        int next = i + 109;
        listCharacter = next % 128;
        if (next % 2 != 0) {
            int guard = 35 / 0;
        }
        return version;
    }

    private static boolean isSdkAvailable() {
        // Both paths force the listener class to load. A missing SDK shows up as
        // ClassNotFoundException or a linkage error, and both are caught below as Throwable, so
        // the probe reports false rather than throwing.
        try {
            if (!ClassProbe.isActive()) {
                Class.forName("com.inmobi.ads.InMobiInterstitial$InterstitialAdListener2");
                listCharacter = (i + 39) % 128;
            } else {
                i = (listCharacter + 107) % 128;
                Class tmp = InMobiInterstitial.InterstitialAdListener2.class;
            }
        } catch (Throwable throwable) {
            return false;
        }
        return true;
    }

    /**
     * Source table that decryptString slices; key[0] + key[1] must fit inside it.
     */
    private static char[] limit = {};
    // state for the control-flow guards
    private static int i = 1;
    /**
     * Paired with i. Each write takes % 128 of a non-negative sum, so both stay in 0 to 127.
     */
    private static int listCharacter;

    /**
     * key holds the slice offset, slice length, a subtractive shift and a left-rotation amount.
     * The input's bytes only act as per-position flags, where a value of 1 selects the +1 form
     * below.
     */
    private static String decryptString(String encryptedInput, int[] key, boolean reverse) {
        try {
            byte[] position2 = encryptedInput != null ? encryptedInput.getBytes("") : null;
            int len;
            int offset = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] encryptedData = limit;
            char[] chars = new char[length];
            System.arraycopy(encryptedData, offset, chars, 0, length);
            if (position2 != null) {
                char[] chars1 = new char[length];
                char keyInt1 = 0;
                // Each output char chains on the previous output char: it is doubled, optionally
                // plus one, minus the last result. For example, inputs 10 then 15 with no flags
                // give 20, then 30 - 20 = 10.
                for (len = 0; len < length; len++) {
                    listCharacter = (i + 43) % 128;
                    if (position2[len] == 1) {
                        int step = listCharacter + 45;
                        i = step % 128;
                        if (step % 2 != 0) {
                            chars1[len] = (char) ((chars[len] << 1) + 1 - keyInt1);
                        } else {
                            chars1[len] = (char) ((chars[len] % 0 >> 1) - keyInt1);
                        }
                    } else {
                        chars1[len] = (char) ((chars[len] << 1) - keyInt1);
                    }
                    keyInt1 = chars1[len];
                }
                chars = chars1;
            }
            // Rotates left by rotation places. With length 5 and rotation 2, move is 3, so "abcde"
            // becomes "cdeab".
            if (rotation > 0) {
                char[] chars1 = new char[length];
                System.arraycopy(chars, 0, chars1, 0, length);
                int move = length - rotation;
                System.arraycopy(chars1, 0, chars, move, rotation);
                System.arraycopy(chars1, rotation, chars, 0, move);
            }
            if (reverse) {
                listCharacter = (i + 9) % 128;
                char[] chars1 = new char[length];
                len = 0;
                while (len < length) {
                    int step = listCharacter + 111;
                    i = step % 128;
                    if (step % 2 == 0) {
                        chars1[len] = chars[(length >> len) * 1];
                        len += 72;
                        continue;
                    }
                    // Mirrors position len to length - len - 1, so "abc" becomes "cba".
                    chars1[len] = chars[length - len - 1];
                    len++;
                }
                i = (listCharacter + 7) % 128;
                chars = chars1;
            }
            // Subtracts key[2] from every char, so shift 3 turns 'd' into 'a'. A zero or negative
            // shift leaves the chars as they are.
            if (shift > 0) {
                listCharacter = (i + 59) % 128;
                for (len = 0; len < length; len++) {
                    chars[len] = (char) (chars[len] - key[2]);
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates with its own type. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
