package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class SendEventNotifier extends SafeRunnable {
    @Override
    public final void safeRun() {
        outerTask2.callback.onEventGenerated(event);
    }

    private JSONObject event;

    SendEventNotifier(SendEventTask outerTask, JSONObject event) {
        this.outerTask2 = outerTask;
        this.event = event;
    }

    private SendEventTask outerTask2;
}
