/*
 * Delivers an Adjust attribution to an AttributionListener as a runnable. The constructor captures
 * the listener and attribution, and safeRun passes on a fixed source label, the attribution's
 * non-null String fields as a map, and the Adjust device id, using TraceReporter's package
 * helpers.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AdjustAttributionTask extends SafeRunnable {
    private static int flowIndex = 1;
    private static int flowCounter;

    private TraceReporter owner;
    private AttributionListener listener;
    private AdjustAttribution attribution;

    AdjustAttributionTask(TraceReporter caller, AttributionListener listener, AdjustAttribution attribution) {
        this.owner = caller;
        this.listener = listener;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        int step = flowCounter + 105;
        flowIndex = step % 128;
        AttributionListener target;
        String name;
        // Both branches pick the same listener and label, so the parity of step does not change
        // what is delivered.
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            target = this.listener;
            name = "aj";
        } else {
            target = this.listener;
            name = "aj";
        }
        // The id can be null, because fetchAdid returns null when Adjust.getAdid throws.
        target.onAttribution(name.intern(), TraceReporter.access$6000(this.attribution), TraceReporter.access$5900());
        int next = flowCounter + 105;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }
}
