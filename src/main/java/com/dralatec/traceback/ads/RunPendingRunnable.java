/*
 * Wraps one Executable so that its execute call can be posted as a SafeRunnable; the owning
 * callback is stored next to it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runs the given refreshable.
 */
final class RunPendingRunnable extends SafeRunnable {

	private EventResponseCallback owner;
	private Executable refreshable;

	RunPendingRunnable(EventResponseCallback owner, Executable refreshable) {
		super();
		this.owner = owner;
		this.refreshable = refreshable;
	}
	@Override
	public final void safeRun() {
		refreshable.execute();
	}
}
