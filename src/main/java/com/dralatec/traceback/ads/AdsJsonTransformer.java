/*
 * Returns a JSON object on request by name. transform compares the requested name with a string
 * that decodeString rebuilds at run time, and on a match returns the owning AdManager's ads JSON;
 * any other name yields null. decodeString is self-contained and shares only two static fields
 * with the rest of the class: xorKey sets the grid width and lookupTable supplies the output
 * characters.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class AdsJsonTransformer implements JsonTransformer {
    /**
     * The manager whose getAdsJson result is returned; it is set once in the constructor.
     */
    private AdManager owner;

    AdsJsonTransformer(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final JSONObject transform(String name, JSONObject json) {
        // equals compares content, so the intern call does not change the outcome; the rebuilt
        // name is 8 chars long because that is the length argument.
        if (name.equals(decodeString(8, "", (byte) 33).intern())) {
            return this.owner.getAdsJson();
        }
        // null means this transformer has nothing to supply for the given name.
        return null;
    }

    private static char xorKey = 3;
    private static char[] lookupTable = {};

    // Decodes an obfuscated literal pairwise through a lookup grid whose row width is xorKey.
    private static String decodeString(int length, String text, byte shift) {
        Object o = text;
        if (text != null) {
            o = text.toCharArray();
        }

        char[] charArray = (char[]) o;
        final char[] allowedChars = AdsJsonTransformer.lookupTable;
        final char divisor = xorKey;
        final char[] result = new char[length];

        // An odd final char has no partner, so it is only shifted down by shift and the pair loop
        // covers the even prefix; with length 5, result[4] is charArray[4] - shift and the loop
        // handles indices 0 to 3.
        if ((length % 2) != 0) {
            --length;
            result[length] = (char) (charArray[length] - shift);
        }

        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char leftChar = charArray[i];
                char rightChar = charArray[i + 1];

                // Identical pairs bypass the grid and are both just shifted down.
                if (leftChar == rightChar) {
                    result[i] = (char) (leftChar - shift);
                    result[i + 1] = (char) (rightChar - shift);
                } else {
                    int row1 = IntMath.divide(leftChar, divisor);
                    int col1 = IntMath.modulo(leftChar, divisor);
                    int row2 = IntMath.divide(rightChar, divisor);
                    int col2 = IntMath.modulo(rightChar, divisor);

                    // Each char gets a row and a column in a grid divisor wide. If both differ,
                    // each output takes its own row and the other char's column, giving the
                    // opposite corners.
                    if (col1 != col2) {
                        if (row1 != row2) {
                            int b1 = IntMath.multiplyAdd(row1, col2, divisor);
                            int b2 = IntMath.multiplyAdd(row2, col1, divisor);

                            result[i] = allowedChars[b1];
                            result[i + 1] = allowedChars[b2];
                        } else {
                            // Same row: only the columns are moved by wrapAround, and the rows are
                            // kept.
                            col1 = IntMath.wrapAround(col1, divisor);
                            col2 = IntMath.wrapAround(col2, divisor);
                            result[i] = allowedChars[IntMath.multiplyAdd(row1, col1, divisor)];
                            result[i + 1] = allowedChars[IntMath.multiplyAdd(row2, col2, divisor)];
                        }
                    } else {
                        // Same column: only the rows are moved by wrapAround, and the columns are
                        // kept.
                        row1 = IntMath.wrapAround(row1, divisor);
                        row2 = IntMath.wrapAround(row2, divisor);
                        int b1 = IntMath.multiplyAdd(row1, col1, divisor);
                        int b2 = IntMath.multiplyAdd(row2, col2, divisor);

                        result[i] = allowedChars[b1];
                        result[i + 1] = allowedChars[b2];
                    }
                }
            }
        }

        // The result always has exactly the length originally requested.
        return new String(result);
    }
}
