package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Callback that passes reported JSON events on to the session tracker.
 */
final class JsonReportCallback implements SessionTracker.ResultCallback {
	private SessionTracker tracker;

	JsonReportCallback(SessionTracker tracker) {
		super();
		this.tracker = tracker;
	}

	/**
	 * Called whenever the given provider creates a JSON encoded event
	 * to report.
	 *
	 * @param event the JSON encoded event.
	 */
	@Override
	public final void onResult(JSONObject event) {
		tracker.sendEvent("app_report", event);
	}

	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		char[] result = new char[chars.length];
		char[] pair = new char[2];
		for (int i = 0; i < chars.length; i += 2) {
			pair[0] = chars[i];
			pair[1] = chars[i + 1];
			BlockCipher3.decryptBlock(pair, keyA, keyB, keyC, keyD);
			result[i] = pair[0];
			result[i + 1] = pair[1];
		}
		// The first decoded char holds the length of the text.
		char length = result[0];
		return new String(result, 1, length);
	}

	private static char keyC = '\u7ff0';
	private static char keyD = '\u75d1';
	private static char keyA = '\u6ab8';
	private static char keyB = '\ud3e6';
}
