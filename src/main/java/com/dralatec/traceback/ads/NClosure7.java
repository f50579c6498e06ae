package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class NClosure7 extends SafeRunnable {
    private ActivitySessionTracker tracker;
    private Activity activity;
    private Bundle savedState;

    NClosure7(ActivitySessionTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void safeRun() {
        if (ActivitySessionTracker.access$6900(this.tracker, this.activity)) {
            ActivitySessionTracker.access$7000(this.tracker).onActivitySaveInstanceState(this.activity, this.savedState);
            if (this.savedState != null) {
                this.savedState.putBoolean(ActivitySessionTracker.access$6400(), ActivitySessionTracker.access$6800(this.tracker));
            }
            ActivitySessionTracker.access$6300(this.tracker, true);
        }
    }
}
