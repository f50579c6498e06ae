package com.dralatec.traceback.ads;

public final class IndexedName {
	private String text;
	private int index;

	private static int flowState = 1;
	private static int flowSeed;
	private static int[] cipherKey = new int[] { };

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
		String intern = new StringBuilder().append(text).append(decodeString(new int[]{-1239968026, 1733496516}, 1).intern()).append(index).toString();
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

	/** Decodes an obfuscated string packed as pairs of ints. */
	private static String decodeString(int[] iArr, int i) {
		int i5 = flowSeed + 33;
		flowState = i5 % 128;
		int i6 = i5 % 2;
		char[] cArr = new char[4];
		char[] cArr2 = new char[iArr.length << 1];
		int[] iArr2 = (int[]) cipherKey.clone();
		int i7 = flowSeed + 33;
		flowState = i7 % 128;
		int i8 = i7 % 2;
		int i9 = 0;
		while (i9 < iArr.length) {
			cArr[0] = (char) (iArr[i9] >> 16);
			cArr[1] = (char) iArr[i9];
			int i10 = i9 + 1;
			cArr[2] = (char) (iArr[i10] >> 16);
			cArr[3] = (char) iArr[i10];
			BlockCipher2.transform(cArr, iArr2, false);
			int i11 = i9 << 1;
			cArr2[i11] = cArr[0];
			cArr2[i11 + 1] = cArr[1];
			cArr2[i11 + 2] = cArr[2];
			cArr2[i11 + 3] = cArr[3];
			i9 += 2;
			int i12 = flowSeed + 17;
			flowState = i12 % 128;
			int i13 = i12 % 2;
		}
		return new String(cArr2, 0, i);
	}
}
