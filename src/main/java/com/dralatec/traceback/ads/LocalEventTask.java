package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class LocalEventTask extends SafeRunnable {
    private JSONObject data;
    private Object[] params;
    private ConnectorLocalEvent parent;

    LocalEventTask(ConnectorLocalEvent parent, JSONObject data, Object[] params) {
        this.parent = parent;
        this.data = data;
        this.params = params;
    }

    @Override
    public final void safeRun() {
        this.parent.event.onEvent(this.data, this.params);
    }
}
