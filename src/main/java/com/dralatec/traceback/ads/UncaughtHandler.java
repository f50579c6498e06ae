/*
 * Handles uncaught throwables for a SessionTracker. It first logs the throwable under the crash
 * category, then suspends the tracker. Last, it passes the same thread and throwable to the
 * handler that SessionTracker.access$6800 returns, so that handler still sees the crash after the
 * tracker has reacted.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.Charset;

/**
 * An {@link java.lang.Thread.UncaughtExceptionHandler} implementation
 * that logs the exception, suspends the tracker and then passes the
 * exception on to the previous default handler.
 */
final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
	private SessionTracker tracker;

	UncaughtHandler(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		// Logging comes first, so the throwable is recorded even if a later step throws.
		Logger.logException("DRALATEC UncaughtHandler",
				"crash",
				"Uncaught exception", throwable);
		// The tracker is suspended before the throwable is passed on, so it is already suspended
		// by the time the next handler runs.
		tracker.suspend();

		// The thread and throwable are passed unchanged; if access$6800 returns null, this call
		// throws a NullPointerException.
		SessionTracker.access$6800(tracker).uncaughtException(thread, throwable);
	}

	private static String decodeString(int[] params, boolean reverse, String flagString) {
		byte[] flags = flagString != null ? flagString.getBytes(Charset.forName("ISO-8859-1")) : null;
		int offset = params[0];
		int length = params[1];
		int shift = params[2];
		int rotation = params[3];

		char[] chars = new char[length];
		System.arraycopy(charTable, offset, chars, 0, length);

		// Each char is rebuilt from its predecessor; a flag of 1 adds one.
		if (flags != null) {
			char[] decoded = new char[length];
			char previous = '\0';
			for (int i = 0; i < length; i++) {
				if (flags[i] == 1) {
					decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
				} else {
					decoded[i] = (char) ((chars[i] << 1) - previous);
				}
				previous = decoded[i];
			}
			chars = decoded;
		}

		if (rotation > 0) {
			char[] copy = new char[length];
			System.arraycopy(chars, 0, copy, 0, length);
			int split = length - rotation;
			System.arraycopy(copy, 0, chars, split, rotation);
			System.arraycopy(copy, rotation, chars, 0, split);
		}

		if (reverse) {
			char[] reversed = new char[length];
			for (int i = 0; i < length; i++) {
				reversed[i] = chars[length - i - 1];
			}
			chars = reversed;
		}

		if (shift > 0) {
			for (int i = 0; i < length; i++) {
				chars[i] -= shift;
			}
		}

		return new String(chars);
	}

	private static char[] charTable = {};
}
