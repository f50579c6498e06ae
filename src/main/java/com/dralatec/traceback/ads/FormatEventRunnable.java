package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Passes an event to the listener together with a message built from
 * a count and a text.
 */
final class FormatEventRunnable extends SafeRunnable {

	private EventResponseCallback owner;
	private TraceRecord event;
	private int count;
	private String text;

	FormatEventRunnable(EventResponseCallback owner, TraceRecord event, int count, String text) {
		super();
		this.owner = owner;
		this.event = event;
		this.count = count;
		this.text = text;
	}

	@Override
	public final void safeRun() {
		owner.outer.listener.onSuccess(event, "HTTP " + count + ": " + text);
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
