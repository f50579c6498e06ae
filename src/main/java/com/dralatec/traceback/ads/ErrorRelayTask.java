package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class ErrorRelayTask extends SafeRunnable {
    private BaseAdsEventHandler.InfoEventTask task;
    private AsyncKeevaStore.EventListener listener;
    private JSONObject json;
    private Object first;
    private Object second;

    ErrorRelayTask(BaseAdsEventHandler.InfoEventTask task, AsyncKeevaStore.EventListener listener, JSONObject json, Object first, Object second) {
        this.task = task;
        this.listener = listener;
        this.json = json;
        this.first = first;
        this.second = second;
    }

    @Override
    public void safeRun() {
        this.listener.onError(this.json, this.first, this.second);
    }
}
