package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure10 extends SafeRunnable {
    private ActivityLifecycleTracker tracker;
    private Activity activity;

    NClosure10(ActivityLifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivityLifecycleTracker.access$6900(this.tracker, this.activity)) {
            ActivityLifecycleTracker.access$7000(this.tracker).onActivityPaused(this.activity);
        }
    }
}
