/*
 * Implements SdkAdapter for the Fyber SDK and supplies real config and bridge objects. getConfig
 * builds a Keys.PrimaryDecoder from a placements name and a version string, and createBridge wraps
 * the given agent in FyberHooks under the "fyber" key. getName and getSdkClass return the Fyber
 * class name and class. getSdkKey returns "fyber" on the branch reached from the starting state,
 * and every method steps the shared static counters modulo 128.
 */
package com.dralatec.traceback.ads;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;

public final class FyberAdapter implements SdkAdapter {
    private static int position;

    /**
     * XOR mask that decodeString applies to every character after the first.
     */
    private static long key = 3404112524573575679L;

    private static int cursor = 1;

    @Override
    public final String getName() {
        // From the starting state position is 0, so cursor becomes 31; dk2 is 54, which is even,
        // so the name is returned directly and position ends at 54.
        int dk = position + 31;
        cursor = dk % 128;
        int dm = dk % 2;
        String s = "com.fyber.Fyber";
        int dk2 = cursor + 23;
        position = dk2 % 128;
        if (dk2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int dk = cursor + 121;
        position = dk % 128;
        int dm = dk % 2;
        Class<Fyber> cls = Fyber.class;
        int dk2 = position + 17;
        cursor = dk2 % 128;
        if (dk2 % 2 != 0) {
            return cls;
        }
        try {
            ((FyberAdapter) null).hashCode();
            return cls;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        // A new PrimaryDecoder is built on every call, so callers never receive the same instance
        // twice.
        Keys.PrimaryDecoder result = new Keys.PrimaryDecoder("fyber_placements", "1.0");
        int dk = position + 91;
        cursor = dk % 128;
        int dm = dk % 2;
        return result;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        // The hooks are named with the same "fyber" string that getSdkKey returns, and the agent
        // is passed straight through; each call creates a new FyberHooks.
        FyberHooks hooks = new FyberHooks("fyber", agent);
        int dk = position + 71;
        cursor = dk % 128;
        if (dk % 2 != 0) {
            return hooks;
        }
        try {
            int dl = 93 / 0;
            return hooks;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSdkKey() {
        String s;
        // From the starting state position is 0, so dk is 119, which is odd, and the literal
        // "fyber" is returned; calls to other methods change position and with it the branch
        // taken.
        int dk = position + 119;
        cursor = dk % 128;
        if (dk % 2 == 0) {
            s = decodeString("").intern();
            try {
                int dl = 97 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            s = "fyber";
        }
        return s;
    }

    // Decodes a string whose first character seeds the XOR key for the rest.
    private static String decodeString(String encoded) {
        Object data = encoded;
        int dk = position + 115;
        cursor = dk % 128;
        if (dk % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        if (encoded != null) {
            int dk2 = position + 103;
            cursor = dk2 % 128;
            int dm = dk2 % 2;
            data = encoded.toCharArray();
        }
        char[] chars = (char[]) data;
        // A null input leaves chars null, so this read throws NullPointerException.
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (int) (chars[i] ^ (i * seed) ^ key);
        }
        return new String(decoded);
    }
}
