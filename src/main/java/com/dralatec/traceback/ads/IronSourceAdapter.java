package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.Keys.PrimaryDecoder;

/** IronSource Adapter */
public final class IronSourceAdapter implements SdkAdapter {

    private static int guardState = 1;
    private static int guardCounter;
    private static int[] keyTable = {};

    @Override
    public final String getName() {
        int step = guardCounter + 39;
        guardState = step % 128;
        String name = ((step % 2 == 0 ? 3 : 74) != 74
                ? decodeString(new int[]{}, 70)
                : decodeString(new int[]{}, 38)).intern();
        int nextStep = guardState + 19;
        guardCounter = nextStep % 128;
        int parity = nextStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = guardState + 75;
        guardCounter = step % 128;
        int parity = step % 2;
        int nextStep = guardCounter + 47;
        guardState = nextStep % 128;
        int nextParity = nextStep % 2;
        return IronSource.class;
    }

    @Override
    public final PrimaryDecoder getConfig() {
        PrimaryDecoder config = new PrimaryDecoder(decodeString(new int[]{}, 21).intern(),
                decodeString(new int[]{}, 3).intern());
        int step = guardCounter + 27;
        guardState = step % 128;
        int parity = step % 2;
        return config;
    }

    @Override
    public final Adapter2 createAdapter(IAgent agent) {
        IronSourceHandle adapter = new IronSourceHandle(decodeString(new int[]{}, 10)
                .intern(), agent);
        int step = guardCounter + 107;
        guardState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return adapter;
        }
        try {
            int length = ((Object[]) null).length;
            return adapter;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getVersion() {
        int step = guardState + 31;
        guardCounter = step % 128;
        return ((step % 2 != 0 ? 91 : 22) != 91
                ? decodeString(new int[]{}, 10)
                : decodeString(new int[]{}, 64))
                .intern();
    }

    // Decrypts pairs of packed ints in blocks of four chars with the shared block cipher.
    private static String decodeString(int[] encoded, int len) {
        char[] block = new char[4];
        char[] decoded = new char[encoded.length << 1];
        int[] key = (int[]) keyTable.clone();
        int step = guardCounter + 5;
        guardState = step % 128;
        int parity = step % 2;
        int index = 0;
        while ((index < encoded.length ? 1 : 0) != 0) {
            int loopStep = guardState + 5;
            guardCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlockCipher2.transform(block, key, false);
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
            int endStep = guardState + 105;
            guardCounter = endStep % 128;
            int endParity = endStep % 2;
        }
        return new String(decoded, 0, len);
    }
}
