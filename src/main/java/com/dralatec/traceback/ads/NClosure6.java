package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure6 extends SafeRunnable {
    private ActivityLifecycleTracker tracker;
    private Activity activity;

    NClosure6(ActivityLifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivityLifecycleTracker.access$6900(this.tracker, this.activity)) {
            ActivityLifecycleTracker.access$7000(this.tracker).onActivityDestroyed(this.activity);
            if (ActivityLifecycleTracker.access$6500(this.tracker) && ActivityLifecycleTracker.access$6800(this.tracker) && this.activity.isFinishing()) {
                this.tracker.endSession(this.activity);
            }
        }
    }
}
