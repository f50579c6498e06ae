package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRecord {
    
    private String payload;
    private Details details;
    private long timestamp;

    public TraceRecord(String serializedPayload, int code, String message, long timestamp) {
        payload = serializedPayload;
        this.timestamp = timestamp;
        details = new Details(code, message);
    }

    public final String getPayload() {
        return payload;
    }

    public final JSONObject toJson() throws JSONException {
        if (TextUtils.isEmpty(payload)) {
            return new JSONObject();
        } else {
            return new JSONObject(payload);
        }
    }

    public final Details getDetails() {
        return details;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public static final class Details {
        public Details(int code, String description) {
            super();
            this.code = code;
            this.description = description;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return description;
        }

        private int code;
        private String description;
    }
}
