/*
 * Delivers a fetched page to the listener's onSuccess; PageLoadTask posts this runnable to the
 * main thread only when the fetch returned a non-null record.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class PageDeliverRunnable extends SafeRunnable {

    private PageLoadTask outer;
    private ResultListener callback;
    private TraceRecord page;

    PageDeliverRunnable(PageLoadTask task, ResultListener listener, TraceRecord record) {
        this.outer = task;
        this.callback = listener;
        this.page = record;
    }

    @Override public final void safeRun() throws Exception {
        callback.onSuccess(page);
    }
}
