package com.dralatec.traceback.ads;

import android.view.View;

final class ReplacedClickListener implements View.OnClickListener {
    final HookClickTask task;

    ReplacedClickListener(HookClickTask task) {
        this.task = task;
    }

    // Forwards the click to the original listener on the connector thread.
    @Override
    public void onClick(View view) {
        this.task.handler.postOnConnectorThread(new ReplacedClickRunnable(this, view));
    }
}
