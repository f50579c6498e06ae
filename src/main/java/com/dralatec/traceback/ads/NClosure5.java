package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure5 extends SafeRunnable {
    private ActivityLifecycleTracker tracker;
    private Activity activity;

    NClosure5(ActivityLifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivityLifecycleTracker.access$6900(this.tracker, this.activity)) {
            ActivityLifecycleTracker.access$7000(this.tracker).onActivityResumed(this.activity);
            ActivityLifecycleTracker.access$6300(this.tracker, false);
            ActivityLifecycleTracker.access$6100(this.tracker, true);
            if (!(ActivityLifecycleTracker.access$6800(this.tracker) && !ActivityLifecycleTracker.access$6200(this.tracker)) && !this.activity.isFinishing()) {
                this.tracker.startSession(this.activity, ActivityLifecycleTracker.access$7100(this.activity));
            }
            ActivityLifecycleTracker.access$6600(this.tracker, false);
        }
    }
}
