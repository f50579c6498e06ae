package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class NClosure3 extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;
    private Bundle savedState;

    NClosure3(ActivitySessionTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onActivityCreated(this.activity, this.savedState);
            ActivitySessionTracker.access$6000(this.tracker);
            ActivitySessionTracker.access$6100(this.tracker, false);
            if (this.savedState != null) {
                ActivitySessionTracker.access$6700(this.tracker, this.savedState.getBoolean(ActivitySessionTracker.access$6400()));
                if (ActivitySessionTracker.access$6800(this.tracker)) {
                    ActivitySessionTracker.access$6100(this.tracker, true);
                }
                ActivitySessionTracker.access$6600(this.tracker, true);
                return;
            }
            ActivitySessionTracker.access$6700(this.tracker, false);
        }
    }
}
