package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ApClosure8 extends SafeRunnable {
    final AdManager manager;
    final Runnable runnable;
    
    ApClosure8(AdManager manager, final Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public final void safeRun() {
        ThreadHelper.postToMain(new ApClosure8Relay(this));
    }
}
