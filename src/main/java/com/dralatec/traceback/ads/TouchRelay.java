package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

// Relays a copy of the touch (the framework recycles the event once onTouch returns) to the original listener on the
// connector thread without consuming it.
final class TouchRelay implements View.OnTouchListener {
    final HookTouchTask parent;

    TouchRelay(HookTouchTask parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.parent.owner.postOnConnectorThread(new TouchTask(this, view, MotionEvent.obtain(motionEvent)));
        return false;
    }
}
