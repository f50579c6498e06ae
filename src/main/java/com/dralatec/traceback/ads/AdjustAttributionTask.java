package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AdjustAttributionTask extends SafeRunnable {
    private static int flowIndex = 1;
    private static int flowCounter;
    private static int[] instance = {};

    private TraceReporter owner;
    private AttributionListener2 listener;
    private AdjustAttribution attribution;

    AdjustAttributionTask(TraceReporter caller, AttributionListener2 listener, AdjustAttribution attribution) {
        this.owner = caller;
        this.listener = listener;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        int step = flowCounter + 105;
        flowIndex = step % 128;
        AttributionListener2 target;
        String name;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            target = this.listener;
            name = decodeName(new int[]{1717105199, 55324237}, 4);
        } else {
            target = this.listener;
            name = decodeName(new int[]{1717105199, 55324237}, 2);
        }
        target.onAttribution(name.intern(), TraceReporter.access$6000(this.attribution), TraceReporter.access$5900());
        int next = flowCounter + 105;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    // Each int holds two chars; every pair of ints is deciphered as a four-char block.
    private static String decodeName(int[] data, int length) {
        int step = flowCounter + 101;
        flowIndex = step % 128;
        int parity = step % 2;
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        int[] key = instance.clone();
        int next = flowIndex + 5;
        flowCounter = next % 128;
        int nextParity = next % 2;
        for (int i = 0; (i < data.length ? 1 : 0) == 1; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int second = i + 1;
            block[2] = (char) (data[second] >> 16);
            block[3] = (char) data[second];
            CharCipher.process(block, key, false);
            int position = i << 1;
            output[position] = block[0];
            output[position + 1] = block[1];
            output[position + 2] = block[2];
            output[position + 3] = block[3];
        }
        return new String(output, 0, length);
    }
}
