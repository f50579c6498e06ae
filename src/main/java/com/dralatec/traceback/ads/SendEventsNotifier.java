/*
 * Runs on the main thread to pass the batch payload built by a SendEventsTask, unchanged, to that
 * task's callback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class SendEventsNotifier extends SafeRunnable {
    @Override
    public final void safeRun() {
        sendTask.callback.onEventGenerated(event);
    }

    private JSONObject event;

    SendEventsNotifier(SendEventsTask sendTask, JSONObject event) {
        this.sendTask = sendTask;
        this.event = event;
    }

    private SendEventsTask sendTask;
}
