/*
 * A continue statement: evaluate returns a value holding null with the continue flag set, so an
 * enclosing Block stops and hands it back, and toString gives the keyword continue.
 */
package com.dralatec.traceback.ads;

public final class ContinueStatement extends Statement {
    private static int stateA = 1;
    private static int stateB = 0;
    private static long key = 3974100168210952876L;

    @Override // com.dralatec.traceback.ads.Statement
    public final FlexibleValue evaluate(BridgeSession session, AdsManager bridge) {
        FlexibleValue flexibleValue = new FlexibleValue(null);
        flexibleValue.continueLoop();
        int i = stateA + 99;
        stateB = i % 128;
        if (i % 2 != 0) {
            ((ContinueStatement) null).super$hashCode();
        }
        return flexibleValue;
    }

    @Override // com.dralatec.traceback.ads.Statement
    public final String toString() {
        int i = stateA + 35;
        stateB = i % 128;
        String decodeString = "continue";
        if (i % 2 != 0) {
            int i1 = 72 / 0;
        }
        int i2 = stateB + 45;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            ((ContinueStatement) null).super$hashCode();
        }
        return decodeString;
    }

    // Decodes an obfuscated string; the first four chars of the shuffled buffer are the key.
    private static String decodeString(String str) {
        char[] charArray = null;
        // A null input leaves charArray null, and that null is what gets passed to shuffleChars.
        if (str != null) {
            int i = stateB + 15;
            stateA = i % 128;
            charArray = str.toCharArray();
            if (i % 2 == 0) {
                int i1 = 56 / 0;
            }
        }
        // CharShuffler.shuffleChars reorders the input under the fixed long key before any char is
        // changed.
        char[] shuffleChars = CharShuffler.shuffleChars(key, charArray);
        stateB = (stateA + 103) % 128;
        int i = 4;
        while (i < shuffleChars.length) {
            int i2 = stateA + 47;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                shuffleChars[i] = (char) (int) ((shuffleChars[i] | shuffleChars[i >> 5]) & (i >> 4) - key);
                i += 112;
                continue;
            }
            // Each char from index 4 on is XORed with one of the first four chars, picked by i %
            // 4, and with (i - 4) * key; the XOR is done in long and cast down to char, keeping
            // the low 16 bits. E.g. at i = 6 the mask char is shuffleChars[2] and the multiplier
            // is 2.
            shuffleChars[i] = (char) (int) (shuffleChars[i] ^ shuffleChars[i % 4] ^ (i - 4) * key);
            i++;
        }
        // The four leading chars are dropped; a buffer shorter than four chars makes the count
        // negative and the String constructor throws.
        return new String(shuffleChars, 4, shuffleChars.length - 4);
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
