/*
 * Runs a Blowfish-style Feistel transform on a 64-bit block held as two ints, using round keys and
 * four byte-indexed lookup tables. Decryption reuses the encryption loop by reversing the key
 * array in place and restoring it before returning.
 */
package com.dralatec.traceback.ads;

public final class BlockCipher {
    private static void reverseArray(int[] values) {
        int i = 0;
        while (i < values.length / 2) {
            int swap = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = swap;
            ++i;
        }
    }

    /**
     * Requires keys.length >= rounds + 2, since rounds entries feed the loop and the last two
     * whiten the output. Each sBoxes row needs 256 entries.
     */
    public static void crypt(int left, int right, boolean encrypt, int rounds, int[] keys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            BlockCipher.reverseArray(keys);
        }
        int round = 0;
        while (round < rounds) {
            int mixed = left ^ keys[round];
            // Each of the four bytes of mixed, from high to low, indexes one table.
            int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 0xff];
            left = right ^ (sBoxes[2][mixed >>> 8 & 0xff] ^ sum) + sBoxes[3][mixed & 0xff];
            round++;
            right = mixed;
        }
        int finalLeft = left ^ keys[keys.length - 2];
        int finalRight = right ^ keys[keys.length - 1];
        if (!encrypt) {
            BlockCipher.reverseArray(keys);
        }
        // The halves are written swapped, which undoes the last round's exchange.
        out[0] = finalRight;
        out[1] = finalLeft;
    }
}
