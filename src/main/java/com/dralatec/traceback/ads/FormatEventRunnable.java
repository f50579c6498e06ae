/*
 * Holds an event, an HTTP status code and its text, all set at construction, and when run calls
 * onSuccess on the listener reached through owner.outer, passing the event with a message it
 * builds from the code and text.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Passes an event to the listener together with a message built from
 * the HTTP status code and its text.
 */
final class FormatEventRunnable extends SafeRunnable {

	private EventResponseCallback owner;
	private TraceRecord event;
	private int statusCode;
	private String text;

	FormatEventRunnable(EventResponseCallback owner, TraceRecord event, int statusCode, String text) {
		super();
		this.owner = owner;
		this.event = event;
		this.statusCode = statusCode;
		this.text = text;
	}

	@Override
	public final void safeRun() {
		// With statusCode 404 and text "Not Found", the listener receives "HTTP 404: Not Found"; a
		// null text is joined in as "null".
		owner.outer.listener.onSuccess(event, "HTTP " + statusCode + ": " + text);
	}



	private static String decodeString(String arg1) {
		char[] charArray = arg1.toCharArray();
		char c = charArray[0];
		
		char[] dataArray = new char[charArray.length - 1];
		for (int i = 1; i < charArray.length; i++) {
		    dataArray[i - 1] = (char)(charArray[i] ^ i * c ^ key);
		}
		return new String(dataArray);
	}
	
	private static long key = 4587922299083069466L;
}
