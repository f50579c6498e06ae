/*
 * Holds an event and a message that is already built, and when run passes both unchanged to the
 * listener's onSuccess through owner.outer.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Passes an event and its response message to the listener.
 */
final class ForwardEventRunnable extends SafeRunnable {

	private EventResponseCallback owner;
	private TraceRecord event;
	private String message;

	ForwardEventRunnable(EventResponseCallback owner, TraceRecord event, String message) {
		super();
		this.owner = owner;
		this.event = event;
		this.message = message;
	}
	@Override
	public final void safeRun() {
		owner.outer.listener.onSuccess(event, message);
	}
}
