package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class StartedCallbackRelay extends SafeRunnable {
    final StartedCallbackTask parent;

    StartedCallbackRelay(StartedCallbackTask parent) {
        this.parent = parent;
    }

	@Override
    public final void safeRun() {
        AdManager.access$6300(parent.manager).getConnectorHandler().post(new StartedCallbackRelayTask(this));
    }
}
