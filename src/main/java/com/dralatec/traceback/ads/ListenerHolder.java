package com.dralatec.traceback.ads;

/**
 * This interface declares unified method for getting listener instance.
 * 
 * @param <T>
 *            type of listener.
 */
public interface ListenerHolder<T> {
	/**
	 * @return listener instance.
	 */
	public T getListener();

}
