package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class RemoveRelayTask extends SafeRunnable {
    private BaseAdsEventHandler.ActivityEventTask task;
    private AsyncKeevaStore.EventListener listener;
    private JSONObject json;
    private Object first;
    private Object second;

    RemoveRelayTask(BaseAdsEventHandler.ActivityEventTask task, AsyncKeevaStore.EventListener listener, JSONObject json, Object first, Object second) {
        this.task = task;
        this.listener = listener;
        this.json = json;
        this.first = first;
        this.second = second;
    }

    @Override
    public void safeRun() {
        this.listener.onRemove(this.json, this.first, this.second);
    }
}
