package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class FailureRelayTask extends SafeRunnable {
    private BaseAdsEventHandler.TouchEventTask task;
    private AsyncKeevaStore.EventListener listener;
    private JSONObject json;
    private Object first;
    private Object second;

    FailureRelayTask(BaseAdsEventHandler.TouchEventTask task, AsyncKeevaStore.EventListener listener, JSONObject json, Object first, Object second) {
        this.task = task;
        this.listener = listener;
        this.json = json;
        this.first = first;
        this.second = second;
    }

    @Override
    public void safeRun() {
        this.listener.onFailure(this.json, this.first, this.second);
    }
}
