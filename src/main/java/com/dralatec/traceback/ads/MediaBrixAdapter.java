/*
 * Reports the MediaBrix service SDK through SdkAdapter by its class name and class object.
 * getConfig, createBridge and getSdkKey can only yield null, so callers get no config, bridge or
 * key from it. As in the other adapters, each method adds a constant to one static counter and
 * stores the result mod 128 in the other, and several methods branch on the parity of that value.
 * unscramble is a private decoder that combines each char with a seed and the static key, and
 * getName reaches it only on an even step.
 */
package com.dralatec.traceback.ads;

import com.mediabrix.android.service.MediaBrixService;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.Keys.PrimaryDecoder;

/** MediaBrix Adapter */
public final class MediaBrixAdapter implements SdkAdapter {

    private static int guardCounter;
    private static int guardState = 1;
    /**
     * This 64-bit XOR key is used by unscramble. Each result is cast to int and then to char, so
     * only the key's low 16 bits affect the output.
     */
    private static long key = 4964085797998924801L;

    @Override
    public final String getName() {
        int step = guardCounter + 113;
        // From guardCounter 0, step is 113, so guardState becomes 113 and parity is 1, and the
        // literal class name below is taken.
        guardState = step % 128;
        int parity = step % 2;
        int flag = 1;
        String name;
        if ((parity == 0 ? 1 : 0) != 0) {
            name = unscramble("")
                    .intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = "com.mediabrix.android.service.MediaBrixService";
        }
        int nextStep = guardCounter + 125;
        guardState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : flag) != 0) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = guardCounter + 59;
        guardState = step % 128;
        Class<MediaBrixService> sdkClass;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            sdkClass = MediaBrixService.class;
            try {
                int trap = 15 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            sdkClass = MediaBrixService.class;
        }
        int nextStep = guardCounter + 13;
        guardState = nextStep % 128;
        int parity = nextStep % 2;
        return sdkClass;
    }

    @Override
    public final PrimaryDecoder getConfig() {
        int step = guardCounter + 27;
        guardState = step % 128;
        int parity = step % 2;
        int nextStep = guardCounter + 23;
        guardState = nextStep % 128;
        int nextParity = nextStep % 2;
        // Null is returned whatever the counters hold, so callers must treat the config as absent.
        return null;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        int step = guardCounter + 103;
        guardState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = guardCounter + 93;
        guardState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 12 : 31) != 31) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // As in getSdkKey, null is the only value this method returns.
        return null;
    }

    @Override
    public final String getSdkKey() {
        int step = guardState + 29;
        guardCounter = step % 128;
        if ((step % 2 != 0 ? 50 : 65) != 65) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = guardCounter + 103;
        guardState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 89 : 82) != 82) {
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    // The first char is the seed; each following char is XORed with its index times the seed and the key.
    private static String unscramble(String encrypted) {
        // Holds the input until it is replaced by its char array, so the conversion below runs
        // only for non-null input.
        Object source = encrypted;
        int step = guardState + 51;
        guardCounter = step % 128;
        convert: {
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                if ((encrypted != null ? 1 : 0) == 0) {
                    break convert;
                }
            } else {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (encrypted == null) {
                    break convert;
                }
            }
            int nextStep = guardState + 9;
            guardCounter = nextStep % 128;
            if (nextStep % 2 != 0) {
                source = encrypted.toCharArray();
                try {
                    int trap = 24 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = encrypted.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        // The seed is the first char and is not copied, so the result is one char shorter than the
        // input.
        char value = chars[0];
        char[] chars2 = new char[chars.length - 1];
        int index = 1;
        while ((index < chars.length ? 1 : 0) == 1) {
            int loopStep = guardCounter + 3;
            guardState = loopStep % 128;
            if (loopStep % 2 == 0) {
                chars2[index / 0] = (char) (int) ((chars[index] | index / value) + key);
                index += 71;
                continue;
            }
            // Each output index is one less than its input index. For index 1 with seed s, out[0]
            // is chars[1] ^ s ^ key narrowed to 16 bits, and index 2 uses 2 * s instead.
            chars2[index - 1] = (char) (int) (chars[index] ^ index * value ^ key);
            index++;
        }
        return new String(chars2);
    }

    /**
     * Delegates to Object.hashCode, since this class defines no hashCode of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
