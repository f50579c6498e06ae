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
					LogUtils.LogError(decodeString(new int[]{}, 16).intern(), decodeString(new int[]{}, 31).intern(), thr);
					SessionTracker.access$6400(tracker);
				}
			}
		}, SessionTracker.access$7400(tracker, events) || forceSend ? 0 : SessionTracker.access$7500(tracker));


	}

	private static String decodeString(int[] data, int length) {
		char[] currentChars = new char[4];
		char[] resultChars = new char[data.length << 1];

		int[] tdfkey = (int[])keyTable.clone();
		for (int i = 0; i < data.length; i += 2) {

		    currentChars[0] = (char)(data[i] >> 16);
		    currentChars[1] = (char)(data[i]);
		    currentChars[2] = (char)(data[i + 1] >> 16);
		    currentChars[3] = (char)(data[i + 1]);

		    BlockCipher2.transform(currentChars, tdfkey, false);
		    resultChars[i << 1]       = currentChars[0];
		    resultChars[(i << 1) + 1] = currentChars[1];
		    resultChars[(i << 1) + 2] = currentChars[2];
		    resultChars[(i << 1) + 3] = currentChars[3];
		}

		return new String(resultChars, 0, length);
	}

	private static int[] keyTable = {};
}
