/*
 * Holds one trace result: a serialized JSON payload, a duration in milliseconds, and a Details
 * pair of numeric code and message built in the constructor.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRecord {
    
    private String payload;
    private Details details;
    private long durationMillis;

    public TraceRecord(String serializedPayload, int code, String message, long durationMillis) {
        payload = serializedPayload;
        this.durationMillis = durationMillis;
        details = new Details(code, message);
    }

    public final String getPayload() {
        return payload;
    }

    /**
     * A null or empty payload gives an empty JSONObject instead of a parse error. Any other text
     * is parsed fresh on each call and throws JSONException if it is not a JSON object.
     */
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

    public final long getDurationMillis() {
        return durationMillis;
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
