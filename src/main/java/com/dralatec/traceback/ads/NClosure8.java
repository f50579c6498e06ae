package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure8 extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;

    NClosure8(ActivitySessionTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onActivityStopped(this.activity);
            if (ActivitySessionTracker.access$6500(this.tracker) && !ActivitySessionTracker.access$5900(this.tracker) && this.activity.isFinishing()) {
                this.tracker.endSession(this.activity);
            }
        }
    }
}
