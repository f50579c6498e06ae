package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class DralatecTracebackImpl$9 extends SafeRunnable {
    private DralatecTracebackImpl owner;

    DralatecTracebackImpl$9(DralatecTracebackImpl dralatecTracebackImpl) {
        this.owner = dralatecTracebackImpl;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() throws Exception {
        if (DralatecTracebackImpl.access$6000(this.owner) != null) {
            DralatecTracebackImpl.access$6000(this.owner).onSdkConfigured();
            DralatecTracebackImpl.access$6300(this.owner);
        }
    }
}
