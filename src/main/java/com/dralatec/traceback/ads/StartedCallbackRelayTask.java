/*
 * Does the second hop of the started-callback chain: when run, it posts the runnable held by the
 * relay's parent to the main thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class StartedCallbackRelayTask extends SafeRunnable {
    private StartedCallbackRelay outer;

    StartedCallbackRelayTask(StartedCallbackRelay outer) {
        this.outer = outer;
    }

    @Override
    public final void safeRun() {
        // The runnable is looked up through outer.parent each time this runs, not captured when
        // the task is built.
        ThreadHelper.postToMain(outer.parent.runnable);
    }
}
