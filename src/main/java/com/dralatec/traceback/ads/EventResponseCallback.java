package com.dralatec.traceback.ads;

import android.os.Handler;

import com.dralatec.traceback.LogUtils;

/** Hands the backend's answer to a batch of events back to the session tracker, on its thread. */
final class EventResponseCallback implements ResultListener {

    final SessionTracker outer;

    EventResponseCallback(SessionTracker outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(TraceRecord record) {
        Handler handler = outer.handler;
        int code = record.getDetails().getCode();
        if (code / 100 == 2) {
            handler.post(new ForwardEventRunnable(this, record, record.getDetails().getMessage()));
            handler.post(new RunPendingRunnable(this, outer.pending));
        } else {
            handler.post(new FormatEventRunnable(this, record, code, record.getDetails().getMessage()));
        }
    }

    @Override
    public void onFailure(TraceRecord record, String message) {
        LogUtils.LogError(PageLoader.logTag, message);
        outer.handler.post(new PostEventRunnable(this, record));
    }
}
