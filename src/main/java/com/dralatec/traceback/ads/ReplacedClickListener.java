package com.dralatec.traceback.ads;

import android.view.View;

final class ReplacedClickListener implements View.OnClickListener {
    final HookClickTask task;

    ReplacedClickListener(HookClickTask task) {
        this.task = task;
    }

    // Hands the click to the hook's listener on the connector thread.
    @Override
    public void onClick(View view) {
        // task.handler is read on every click, so it must be non-null while clicks can arrive.
        this.task.handler.postOnConnectorThread(new ReplacedClickRunnable(this, view));
    }
}
