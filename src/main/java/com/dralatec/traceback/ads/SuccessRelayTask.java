package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class SuccessRelayTask extends SafeRunnable {
    private BaseAdsEventHandler.ClickEventTask task;
    private AsyncKeevaStore.EventListener listener;
    private JSONObject json;
    private Object first;
    private Object second;

    SuccessRelayTask(BaseAdsEventHandler.ClickEventTask task, AsyncKeevaStore.EventListener listener, JSONObject json, Object first, Object second) {
        this.task = task;
        this.listener = listener;
        this.json = json;
        this.first = first;
        this.second = second;
    }

    @Override
    public void safeRun() {
        this.listener.onSuccess(this.json, this.first, this.second);
    }
}
