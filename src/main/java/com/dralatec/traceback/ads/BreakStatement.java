/*
 * A break statement: evaluate returns a value holding null with the break flag set, which makes an
 * enclosing Block stop and return it, and toString gives the keyword break.
 */
package com.dralatec.traceback.ads;

public final class BreakStatement extends Statement {
    private static int stateA = 1;
    private static char keyA = '\uc737';
    private static char keyB = '\u1f29';
    private static int stateB = 0;
    private static char keyC = '\u510a';
    private static char keyD = '\uc764';

    @Override // com.dralatec.traceback.ads.Statement
    public final FlexibleValue evaluate(BridgeSession session, AdsManager bridge) {
        FlexibleValue flexibleValue = new FlexibleValue(null);
        // The held value is null; callers such as Block look only at the flag.
        flexibleValue.breakLoop();
        stateB = (stateA + 125) % 128;
        return flexibleValue;
    }

    @Override // com.dralatec.traceback.ads.Statement
    public final String toString() {
        int i = stateA + 55;
        stateB = i % 128;
        String intern = "break";
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return intern;
    }

    // Decodes an obfuscated string two chars at a time; the first decoded char holds the length.
    private static String decodeString(String str) {
        char[] charArray = null;
        int i = stateA + 89;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 99 / 0;
        }
        if (str != null) {
            charArray = str.toCharArray();
        }
        char[] cArr = charArray;
        // Each pass reads two chars, so the input must have even length or reading cArr[i2 + 1]
        // throws ArrayIndexOutOfBoundsException; a null input leaves cArr null and fails at
        // cArr.length.
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        for (int i2 = 0; i2 < cArr.length; i2 += 2) {
            stateA = (stateB + 97) % 128;
            cArr3[0] = cArr[i2];
            cArr3[1] = cArr[i2 + 1];
            BlockCipher3.decryptBlock(cArr3, keyD, keyB, keyC, keyA);
            cArr2[i2] = cArr3[0];
            cArr2[i2 + 1] = cArr3[1];
        }
        // The decoded length counts chars from index 1, so it must be at most the input length
        // minus one, or the String constructor throws.
        char length = cArr2[0];
        return new String(cArr2, 1, length);
    }
}
