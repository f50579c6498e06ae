/*
 * When run through SafeRunnable's safeRun, shuts down the TraceSink given at construction.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SinkShutdownTask extends SafeRunnable {
    private AdManager owner;
    private TraceSink executor;

    SinkShutdownTask(AdManager owner, TraceSink executor) {
        super();
        this.owner = owner;
        this.executor = executor;
    }

    @Override
    public final void safeRun() {
        this.executor.shutdown();
    }
}
