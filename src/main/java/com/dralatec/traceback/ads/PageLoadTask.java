/*
 * Runs one page load off the main thread. If there is no connection, the load is parked on the
 * loader's connectivity receiver as a LoadRetry. Otherwise the source is fetched, and every
 * outcome (a page, null, or an exception) reaches the listener through a runnable posted to the
 * main thread.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

final class PageLoadTask extends AsyncTask<Object,Object,Object> {

    final PageLoader outer;

    PageLoadTask(PageLoader loader) {
        this.outer = loader;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // params[0] must be a ResultListener and params[1] a PageSource, the order runLoad passes
        // them in; any other types throw ClassCastException here.
        ResultListener listener = (ResultListener) params[0];
        PageLoader.PageSource pageSource = (PageLoader.PageSource) params[1];
        if ( ! outer.connectivityReceiver.isConnected()) {
            // retry once connectivity comes back
            outer.connectivityReceiver.addListener(new LoadRetry(this, listener, pageSource));
        } else {
            try {
                TraceRecord page = pageSource.fetch();
                if (page != null) {
                    String body = HttpUtils.getBody(page);
                    LogUtils.LogDebug(PageLoader.logTag,
                            new StringBuilder().append("Response: ").append(body).toString());
                    ThreadHelper.runOnMainThread(new PageDeliverRunnable(this, listener, page));
                } else {
                    // A null page goes to PageReportRunnable, which reports it as a failure with
                    // code -1.
                    ThreadHelper.runOnMainThread(new PageReportRunnable(this, page, listener));
                }
            }
            catch (Exception e) {
                // Exceptions thrown by fetch, getBody or the debug log all end here and become
                // onFailure with a null page and the exception's localized message.
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        listener.onFailure(null,
                                new StringBuilder().append("Failed to load: ").append(e.getLocalizedMessage()).toString());
                    }
                });
            }
        }
        return null;
    }

    static int sequence = 1;
    static int index;
}
