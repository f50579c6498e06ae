/*
 * Carries one click from ReplacedClickListener onto the connector thread, where safeRun passes the
 * saved view to the hook task's listener.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ReplacedClickRunnable extends SafeRunnable {
    private ReplacedClickListener parent;
    private View view;

    ReplacedClickRunnable(ReplacedClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void safeRun() {
        // The listener is read when the post runs, not when the click happened.
        this.parent.task.listener.onClick(this.view);
    }
}
