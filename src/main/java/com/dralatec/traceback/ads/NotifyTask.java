package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class NotifyTask extends SafeRunnable {
    private List arguments;
    private String eventName;
    private ActivityLifecycleTracker outer;

    NotifyTask(ActivityLifecycleTracker activityLifecycleTracker, String str, List list) {
        this.outer = activityLifecycleTracker;
        this.eventName = str;
        this.arguments = list;
    }

    @Override
    public final void safeRun() {
        this.outer.sendEvent(this.eventName, this.arguments);
    }
}
