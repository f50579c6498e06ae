package com.dralatec.traceback.ads;

/**
 * Tiny TEA-style block cipher working on a pair of chars.
 */
public final class BlockCipher3 {

	/**
	 * Decrypt two chars in place.
	 * 
	 * @param v
	 *            the two chars to decrypt.
	 * @param r1
	 *            first key part.
	 * @param r2
	 *            second key part.
	 * @param r3
	 *            third key part.
	 * @param r4
	 *            fourth key part.
	 */
	public static void decryptBlock(char[] v, char r1, char r2, char r3, char r4) {
		// Sum after 16 rounds of adding 0x9E37.
		char sum = '\ue370';
		for (int round = 0; round < 16; round++) {
			v[1] -= (v[0] + sum) ^ ((v[0] << 4) + r3) ^ ((v[0] >>> 5) + r4);
			char first = v[0];
			int mixed = (v[1] + sum) ^ ((v[1] << 4) + r1);
			v[0] = (char) (first - (((v[1] >>> 5) + r2) ^ mixed));
			sum -= 40503;
		}
	}
}
