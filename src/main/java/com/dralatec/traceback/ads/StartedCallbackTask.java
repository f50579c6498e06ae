/*
 * Wraps a start callback. When run, it posts to the main thread a StartedCallbackRelay built
 * around itself, so the relay can reach this task's runnable later.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class StartedCallbackTask extends SafeRunnable {
    final AdManager manager;
    /**
     * The caller's callback; it is not run here but reached later through the relay chain.
     */
    final Runnable runnable;
    
    StartedCallbackTask(AdManager manager, final Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public final void safeRun() {
        // Only a relay built on this task is posted; the runnable itself is posted by
        // StartedCallbackRelayTask.
        ThreadHelper.postToMain(new StartedCallbackRelay(this));
    }
}
