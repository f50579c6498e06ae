/*
 * Retries a load that was put off while offline: when the connectivity receiver calls perform, it
 * drops itself from the receiver and sends the saved listener and source back through the loader's
 * runLoad.
 */
package com.dralatec.traceback.ads;

final class LoadRetry implements Performable {

    private PageLoadTask outer;
    private ResultListener callback;
    private PageLoader.PageSource source;

    LoadRetry(PageLoadTask task, ResultListener listener, PageLoader.PageSource source) {
        this.outer = task;
        this.callback = listener;
        this.source = source;
    }

    @Override public final void perform() {
        outer.outer.connectivityReceiver.removeListener(this);
        outer.outer.runLoad(callback, source);
    }
}
