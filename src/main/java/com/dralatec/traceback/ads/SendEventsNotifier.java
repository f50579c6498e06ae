package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class SendEventsNotifier extends SafeRunnable {
    @Override
    public final void safeRun() {
        outerTask.callback.onEventGenerated(event);
    }

    private JSONObject event;

    SendEventsNotifier(SendEventsTask outerTask, JSONObject event) {
        this.outerTask = outerTask;
        this.event = event;
    }

    private SendEventsTask outerTask;
}
