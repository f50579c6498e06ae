package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** What the ad SDK hub knows of one ad SDK: how far its connection got, and what came of it. */
final class AdRecord {

    enum Status {
        SUCCESS, LOADED
    }

    static final class Phase {
        static final int PENDING = 1;
        static final int FAILED = 2;
        static final int UNSUPPORTED = 3;
        static final int ERROR = 4;
    }

    private final String name;
    private final long time;
    private volatile int phase = Phase.PENDING;
    private volatile Status status;

    AdRecord(String name, long time) {
        this.name = name;
        this.time = time;
    }

    void setPhase(int phase) {
        this.phase = phase;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("time", time).put("phase", phase).put("status", status);
    }
}
