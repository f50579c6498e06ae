package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class DralatecTracebackImpl$7 extends SafeRunnable {
    private DralatecTracebackImpl owner;
    private boolean finished;

    DralatecTracebackImpl$7(DralatecTracebackImpl dralatecTracebackImpl, boolean z) {
        this.owner = dralatecTracebackImpl;
        this.finished = z;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() throws Exception {
        if (DralatecTracebackImpl.access$6100(this.owner) != null) {
            DralatecTracebackImpl.access$6100(this.owner).onInitFinished(this.finished);
        }
    }
}
