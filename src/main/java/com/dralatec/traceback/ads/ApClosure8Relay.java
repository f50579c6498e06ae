package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ApClosure8Relay extends SafeRunnable {
    final ApClosure8 parent;

    ApClosure8Relay(ApClosure8 parent) {
        this.parent = parent;
    }

	@Override
    public final void safeRun() {
        AdManager.access$6300(parent.manager).getConnectorHandler().post(new ApClosure8RelayTask(this));
    }
}
