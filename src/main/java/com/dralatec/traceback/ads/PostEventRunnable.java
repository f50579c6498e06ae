/*
 * Holds one event and, when run, calls onFailure on the listener reached through owner.outer; no
 * status code or message is passed on this path.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Reports a failed event to the listener.
 */
final class PostEventRunnable extends SafeRunnable {

	private EventResponseCallback owner;
	private TraceRecord event;

	PostEventRunnable(EventResponseCallback owner, TraceRecord event) {
		super();
		this.owner = owner;
		this.event = event;
	}
	@Override
	public final void safeRun() {
		owner.outer.listener.onFailure(event);
	}
}
