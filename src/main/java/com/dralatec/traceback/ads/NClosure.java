package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class NClosure extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;

    NClosure(ActivitySessionTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onAppReturnedToForeground(this.activity);
        }
    }

}
