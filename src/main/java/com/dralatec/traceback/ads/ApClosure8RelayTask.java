package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ApClosure8RelayTask extends SafeRunnable {
    private ApClosure8Relay outer;

    ApClosure8RelayTask(ApClosure8Relay outer) {
        this.outer = outer;
    }

    @Override
    public final void safeRun() {
        ThreadHelper.postToMain(outer.parent.runnable);
    }
}
