package com.dralatec.traceback.ads;

final class StartNotifier implements Runnable {
    private BaseTaskMonitor monitor;

    StartNotifier(BaseTaskMonitor baseTaskMonitor) {
        this.monitor = baseTaskMonitor;
    }

    @Override
    public final void run() {
        this.monitor.callback.onStart();
    }
}
