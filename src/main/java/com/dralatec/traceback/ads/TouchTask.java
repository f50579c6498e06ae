package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class TouchTask extends SafeRunnable {
    private MotionEvent event;
    private TouchRelay parent;
    private View v;

    TouchTask(TouchRelay parent, View view, MotionEvent motionEvent) {
        this.parent = parent;
        this.v = view;
        this.event = motionEvent;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onTouch(this.v, this.event);
    }
}
