package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class DralatecTracebackImpl$5$1 extends SafeRunnable {
    private DralatecTracebackImpl$5 parent;
    private String uid;

    DralatecTracebackImpl$5$1(DralatecTracebackImpl$5 dralatecTracebackImpl$5, String str) {
        this.parent = dralatecTracebackImpl$5;
        this.uid = str;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() {
        this.parent.val$callback.onUidReady(this.uid);
    }
}
