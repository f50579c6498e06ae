package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

/**
 * Reschedules the delayed send each time the record store reports
 * its number of entries.
 */
final class DelayedPostListener implements RecordStore.CountCallback {

	final SessionTracker tracker;

	private boolean forceSend = false;

	DelayedPostListener(SessionTracker tracker, boolean forceSend) {
		this.tracker = tracker;
		this.forceSend = forceSend;
	}

	/**
	 * Called when the db reports the number of entries in the
	 * records store.
	 *
	 * @param events the number of events in the records store.
	 */
	@Override
	public final void onCount(int events) {
		SessionTracker.access$6500(tracker).removeCallbacksAndMessages(null);
		SessionTracker.access$6500(tracker).postDelayed(new SafeRunnable() {
			@Override
			public final void safeRun() {
				try {
					SessionTracker.access$6700(tracker);
				} catch (Throwable thr) {
					LogUtils.LogError("DRALATEC SessionTracker", "Failed to send the pending events", thr);
					SessionTracker.access$6400(tracker);
				}
			}
		}, SessionTracker.access$7400(tracker, events) || forceSend ? 0 : SessionTracker.access$7500(tracker));


	}


}
