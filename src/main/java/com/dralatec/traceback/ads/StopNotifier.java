package com.dralatec.traceback.ads;

final class StopNotifier implements Runnable {
    private BaseTaskMonitor monitor;

    StopNotifier(BaseTaskMonitor baseTaskMonitor) {
        this.monitor = baseTaskMonitor;
    }

    @Override
    public final void run() {
        this.monitor.callback.onStop();
    }
}
