package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class NClosure3 extends SafeRunnable {
    private ActivityLifecycleTracker tracker;
    private Activity activity;
    private Bundle savedState;

    NClosure3(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void safeRun() {
        if (ActivityLifecycleTracker.access$6900(this.tracker, this.activity)) {
            ActivityLifecycleTracker.access$7000(this.tracker).onActivityCreated(this.activity, this.savedState);
            ActivityLifecycleTracker.access$6000(this.tracker);
            ActivityLifecycleTracker.access$6100(this.tracker, false);
            if (this.savedState != null) {
                ActivityLifecycleTracker.access$6700(this.tracker, this.savedState.getBoolean(ActivityLifecycleTracker.access$6400()));
                if (ActivityLifecycleTracker.access$6800(this.tracker)) {
                    ActivityLifecycleTracker.access$6100(this.tracker, true);
                }
                ActivityLifecycleTracker.access$6600(this.tracker, true);
                return;
            }
            ActivityLifecycleTracker.access$6700(this.tracker, false);
        }
    }
}
