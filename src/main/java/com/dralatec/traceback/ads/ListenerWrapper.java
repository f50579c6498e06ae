package com.dralatec.traceback.ads;

/**
 * Basic implementation of <code>ListenerHolder</code>. Every listener
 * wrapper will use this as the basic template.
 * 
 * @param <T>
 *            type of listener.
 */
public class ListenerWrapper<T> implements ListenerHolder<T> {

	private T listener;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            wrapped listener.
	 */
	public ListenerWrapper(T listener) {
		this.listener = listener;
	}

	@Override
	public final T getListener() {
		return this.listener;
	}

}
