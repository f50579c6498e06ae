package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure6 extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;

    NClosure6(ActivitySessionTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onActivityDestroyed(this.activity);
            if (ActivitySessionTracker.access$6500(this.tracker) && ActivitySessionTracker.access$6800(this.tracker) && this.activity.isFinishing()) {
                this.tracker.endSession(this.activity);
            }
        }
    }
}
