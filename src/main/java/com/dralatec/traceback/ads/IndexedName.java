package com.dralatec.traceback.ads;

public final class IndexedName {
	private String text;
	private int index;

	private static int flowState = 1;
	private static int flowSeed;

	/**
	 * Checks if Traceback is enabled and if so, creates an instance of this object.
	 * @param text text for the name
	 * @param index index for the name
	 * @return instance of this object (or null if Traceback disabled).
	 */
	public static IndexedName create(String text, int index) {
		flowState = (flowSeed + 87) % 128;
		if (DralatecTracebackImpl.getInstance().isEnabled()) {
			return new IndexedName(text, index);
		}
		flowState = (flowSeed + 29) % 128;
		return null;
	}

	private int hashCodeOf() {
		return super.hashCode();
	}

	private IndexedName(String text, int index) {
		this.text = text;
		this.index = index;
	}

	/**
	 * Gets the index of the name.
	 * @return the index of the name.
	 */
	public final int getIndex() {
		int i = flowSeed + 85;
		flowState = i % 128;
		int result = index;
		if (i % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
		flowSeed = (flowState + 55) % 128;
		return result;
	}

	/**
	 * Contructs and returns the string representation of an {@link IndexedName}: the text, a separator and the index.
	 * @return string representation of an {@link IndexedName}.
	 */
	@Override
	public final String toString() {
		String intern = new StringBuilder().append(text).append(":").append(index).toString();
		int i = flowState + 47;
		flowSeed = i % 128;
		if ((i % 2 != 0 ? 42 : 87) != 87) {
			try {
				((IndexedName) null).hashCodeOf();
				return intern;
			} catch (Throwable th) {
				throw th;
			}
		}
		return intern;
	}
}
