package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class RemoveWithDataRelayTask extends SafeRunnable {
    private BaseAdsEventHandler.LongClickEventTask task;
    private AsyncKeevaStore.EventListener listener;
    private JSONObject json;
    private Object first;
    private Object second;
    private Object third;

    RemoveWithDataRelayTask(BaseAdsEventHandler.LongClickEventTask task, AsyncKeevaStore.EventListener listener, JSONObject json, Object first, Object second, Object third) {
        this.task = task;
        this.listener = listener;
        this.json = json;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void safeRun() {
        this.listener.onRemoveWithData(this.json, this.first, this.second, this.third);
    }
}
