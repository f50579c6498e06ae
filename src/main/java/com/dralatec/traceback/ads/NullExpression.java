package com.dralatec.traceback.ads;

public final class NullExpression extends Expression {
    private static int stateA = 1;
    private static long key;
    private static int offset;
    private static char mask;
    private static NullExpression instance;
    private static int stateB;

    static {
        initKeys();
        instance = new NullExpression();
        int i = stateA + 113;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 70 / 0;
        }
    }

    public NullExpression() {
        super(IndexedName.create("", -1));
    }

    public static synchronized NullExpression getInstance() {
        int i = stateB + 121;
        stateA = i % 128;
        NullExpression nullExpression = instance;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return nullExpression;
    }

    @Override // com.dralatec.traceback.ads.Expression
    public final FlexibleValue evaluateExpression(BridgeSession session, BridgeHost bridge) {
        FlexibleValue flexibleValue = new FlexibleValue(null);
        stateA = (stateB + 65) % 128;
        return flexibleValue;
    }

    @Override // com.dralatec.traceback.ads.Expression
    public final String toString() {
        stateB = (stateA + 125) % 128;
        String intern = decodeString('\u571f', "", 0, "", "").intern();
        stateB = (stateA + 15) % 128;
        return intern;
    }

    // Decodes an obfuscated string with a rolling four-char key.
    private static String decodeString(char c, String str, int i, String str2, String str3) {
        char[] charArray = null;
        char[] charArray3 = null;
        if (str3 != null) {
            stateB = (stateA + 59) % 128;
            charArray = str3.toCharArray();
            stateB = (stateA + 27) % 128;
        }
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        if (str != null) {
            int i1 = stateB + 77;
            stateA = i1 % 128;
            charArray3 = str.toCharArray();
            if (i1 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] cArr = charArray3.clone();
        char[] cArr2 = charArray.clone();
        cArr[0] = (char) (cArr[0] ^ c);
        cArr2[2] = (char) (cArr2[2] + i);
        char[] cArr3 = new char[charArray2.length];
        for (int i2 = 0; i2 < charArray2.length; i2++) {
            stateB = (stateA + 81) % 128;
            ArrayMixer.scrambleStep(cArr, cArr2, i2);
            cArr3[i2] = (char) ((charArray2[i2] ^ ((int) cArr[(i2 + 3) % 4])) ^ key ^ offset ^ mask);
        }
        return new String(cArr3);
    }

    static void initKeys() {
        offset = 0;
        key = -3835073061305305107L;
        mask = (char) 0;
    }
}
