package com.dralatec.traceback.ads;

/** Hears how a page load ended: with the backend's answer, or with no answer and why. */
interface ResultListener {
    void onSuccess(TraceRecord record);

    void onFailure(TraceRecord record, String message);
}
