package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure5 extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;

    NClosure5(ActivitySessionTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onActivityResumed(this.activity);
            ActivitySessionTracker.access$6300(this.tracker, false);
            ActivitySessionTracker.access$6100(this.tracker, true);
            if (!(ActivitySessionTracker.access$6800(this.tracker) && !ActivitySessionTracker.access$6200(this.tracker)) && !this.activity.isFinishing()) {
                this.tracker.startSession(this.activity, ActivitySessionTracker.access$7100(this.activity));
            }
            ActivitySessionTracker.access$6600(this.tracker, false);
        }
    }
}
