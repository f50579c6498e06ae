/*
 * Wraps a whole array of events in one payload on the dispatcher's handler thread.
 * SendEventsNotifier then returns the payload to the caller's callback on the main thread. Unlike
 * SendEventTask, this task assigns no sequence number and leaves the event index unchanged.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendEventsTask extends SafeRunnable {
	private EventDispatcher dispatcher;
	private boolean flag;
	private JSONArray events;
	final EventDispatcher.EventCallback callback;

	SendEventsTask(EventDispatcher dispatcher, boolean flag, JSONArray events, EventDispatcher.EventCallback callback) {
		this.dispatcher = dispatcher;
		this.flag = flag;
		this.events = events;
		this.callback = callback;
	}

	@Override
	public final void safeRun() throws Exception {
		int state = mutationStateD + 109;
		mutationStateC = state % 128;
		// Starting from a null payload, buildPayload adds device info according to the flag, but
		// no last touch or package info. The array is then attached under "events".
		JSONObject event = dispatcher.buildPayload(null, flag, false, false);
		try {
			event.put("events", events);
		} catch (JSONException e) {
			LogUtils.LogError("DRALATEC EventDispatcher",
					"Failed to add the events", e);
		}
		ThreadHelper.runOnMainThread(new SendEventsNotifier(this, event));
		int next = mutationStateD + 107;
		mutationStateC = next % 128;
		if (next % 2 != 0) {
			int zero = 61 / 0; // throws ArithmeticException
		}
	}

	/*
	 * String decoding state
	 */
	private static int mutationStateC = 0;
	private static int mutationStateD = 1;
	private static long decodeKeyLong = 4149253762952766860L;

	private static String decodeText(String escaped) {
		Object obj = escaped;
		int state = mutationStateD + 93;
		mutationStateC = state % 128;
		if (state % 2 != 0) {
			int length = ((Object[]) null).length; // throws NullPointerException
		}
		if (escaped != null) {
			obj = escaped.toCharArray();
			int next = mutationStateD + 5;
			mutationStateC = next % 128;
		}
		char[] escapedChars = (char[]) obj;
		char key = escapedChars[0];
		int maxIndex = escapedChars.length - 1;
		char[] text = new char[maxIndex];
		for (int i = 1; i < escapedChars.length; i++) {
			text[i - 1] = (char) ((int) (escapedChars[i] ^ key * i ^ decodeKeyLong));
		}
		return new String(text);
	}
}
