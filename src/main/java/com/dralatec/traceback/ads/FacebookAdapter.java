/*
 * Describes the Facebook ads SDK to the adapter framework: its class name, the AdSettings class
 * literal, a PrimaryDecoder config, a bridge and the key "facebook". Each public method steps the
 * static counters counter and shadowCounter, keeping each in 0 to 127, and some branch on the
 * parity of the new value. The two counters feed each other, so the branch a call takes depends on
 * which methods ran before it. The private decode helper turns encoded char pairs into text with
 * BlockCipher3 and the four static key chars.
 */
package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

/**
 * Implementation of {@link SdkAdapter} for Facebook.
 */
public final class FacebookAdapter implements SdkAdapter {
    /**
     * Starts at 1 and is rewritten from shadowCounter plus a constant modulo 128; getName and
     * decode read it to rewrite shadowCounter.
     */
    private static int counter = 1;
    /**
     * The four key chars are passed to BlockCipher3.decryptBlock as keyPart0, keyPart1, keyPart2,
     * keyPart3, which is not their declaration order.
     */
    private static char keyPart2 = '\ubd85';
    private static char keyPart3 = '\ub3b3';
    private static char keyPart0 = '\uadd9';
    private static int shadowCounter;
    private static char keyPart1 = '\uf204';

    @Override
    public final String getName() {
        // Example: with counter at its start value 1, next is 4, which is even, so 93 is chosen
        // and the literal class name is returned.
        int next = counter + 3;
        shadowCounter = next % 128;
        String name;
        if ((next % 2 != 0 ? 53 : 93) != 53) {
            name = "com.facebook.ads.AdSettings";
        } else {
            name = decode("").intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Writing back to counter means the next call starts from a different value.
        int next2 = shadowCounter + 47;
        counter = next2 % 128;
        int i = next2 % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int i = shadowCounter + 43;
        counter = i % 128;
        if ((i % 2 == 0 ? 53 : 45) == 53) {
            try {
                int i2 = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = shadowCounter + 113;
        counter = i3 % 128;
        int i4 = i3 % 2;
        // The class literal is resolved when this method runs, so AdSettings must be on the
        // classpath by then.
        return AdSettings.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        // A new config is built on every call; nothing is cached.
        Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("facebook_placements", "1.0");
        int i = shadowCounter + 1;
        counter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return adConfig2;
        }
        try {
            int i2 = 27 / 0;
            return adConfig2;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final ScriptBridge createBridge(IAgent iAgent) {
        // Each call creates a new AdapterImpl tagged "facebook" and bound to the given agent,
        // which is passed on unchecked.
        AdapterImpl adapterImpl = new AdapterImpl("facebook", iAgent);
        int i = shadowCounter + 113;
        counter = i % 128;
        int i2 = i % 2;
        return adapterImpl;
    }

    @Override
    public final String getSdkKey() {
        int i = shadowCounter + 119;
        counter = i % 128;
        String version;
        // An odd i picks 96, so the literal "facebook" is returned.
        if ((i % 2 == 0 ? 31 : 96) != 96) {
            version = decode("").intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            version = "facebook";
        }
        return version;
    }

    private static String decode(String encoded) {
        Object source = encoded;
        if ((encoded != null ? 83 : 42) != 42) {
            int i = counter + 43;
            shadowCounter = i % 128;
            if ((i % 2 != 0 ? 32 : 85) != 85) {
                source = encoded.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] cArr = (char[]) source;
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        int i4 = counter + 55;
        shadowCounter = i4 % 128;
        int i5 = i4 % 2;
        // Decrypt the input two chars at a time
        for (int i6 = 0; (i6 < cArr.length ? 57 : 20) != 20; i6 += 2) {
            cArr3[0] = cArr[i6];
            int i7 = i6 + 1;
            cArr3[1] = cArr[i7];
            // decryptBlock works in place on the two-char buffer, which is reused for every pair.
            BlockCipher3.decryptBlock(cArr3, keyPart0, keyPart1, keyPart2, keyPart3);
            cArr2[i6] = cArr3[0];
            cArr2[i7] = cArr3[1];
        }
        // The first decrypted char holds the length of the result
        char c2 = cArr2[0];
        // Example: a first decrypted char of 5 yields decrypted chars 1 to 5; a count larger than
        // the decrypted length minus one makes the String constructor throw
        // IndexOutOfBoundsException.
        return new String(cArr2, 1, c2);
    }
}
