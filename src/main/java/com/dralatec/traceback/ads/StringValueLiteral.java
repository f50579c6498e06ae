package com.dralatec.traceback.ads;

public final class StringValueLiteral extends Literal<String> {
    public StringValueLiteral(String literal, IndexedName origin) {
        super(StringPool.intern(literal), origin);
    }

    private static int offset;

    static {
        offset = 70 + 60;
    }

    // Wraps the literal text in the decoded delimiter character.
    @Override
    public final String toString() {
        String result = decode(1, 164, 1, "\u0000", true).intern() + super.toString() + decode(1, 164, 1, "\u0000", true).intern();
        return result;
    }

    private static String decode(int height, int width, int depth, String s, boolean reverse) {
        char[] arr = s != null ? s.toCharArray() : null;

        char[] result = new char[height];
        for (int i = 0; i < height; i++) {
            result[i] = (char) (arr[i] + width);
            result[i] = (char) (result[i] - offset);
        }

        if (depth > 0) {
            char[] buf = new char[height];
            System.arraycopy(result, 0, buf, 0, height);
            System.arraycopy(buf, 0, result, height - depth, depth);
            System.arraycopy(buf, depth, result, 0, height - depth);
        }

        if (reverse) {
            char[] temp = new char[height];
            for (int i = 0; i < height; i++) {
                temp[i] = result[height - i - 1];
            }
            result = temp;
        }

        return new String(result);
    }
}
