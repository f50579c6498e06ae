/*
 * Runs a loop node. evaluate resolves the condition before every pass, runs the body while the
 * condition is true, and stops early when the body's value is flagged as breaking or returning. A
 * returning value is passed outward unchanged, while a normal exit and a break both produce
 * FlexibleValue(null). toString, equals and hashCode use only the condition and body fields.
 */
package com.dralatec.traceback.ads;

public final class WhileLoop extends Statement {
    /**
     * Static counters shared by all instances and reduced mod 128 on each update; no result of
     * evaluate, toString, equals or hashCode depends on them.
     */
    private static int stateIndex = 1;
    private static char keyChar = 3;
    private static int stateTemp = 0;
    private static char[] keyChars = new char[0];

    /**
     * Required: evaluate calls resolve on it each pass without a null check.
     */
    private Expression condition;
    /**
     * Required by evaluate as well, and the value it returns must be non-null, since isBreaking()
     * is called on it directly.
     */
    private Statement body;

    public WhileLoop(Expression condition, Statement body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession scope, AdsManager manager) {
        while (true) {
            FlexibleValue conditionValue = this.condition.resolve(scope, manager);

            // The condition is resolved afresh on each pass; a condition that is false at entry
            // skips the body entirely and yields FlexibleValue(null).
            if (!conditionValue.asBoolean()) {
                break;
            }

            stateIndex = (stateTemp + 27) % 128;
            // A body value that neither breaks nor returns is discarded, and the loop moves on to
            // the next condition check.
            FlexibleValue bodyValue = this.body.evaluate(scope, manager);

            // The break is consumed here: the loop ends and returns the plain null value below, so
            // the break flag does not reach enclosing statements.
            if (bodyValue.isBreaking()) {
                break;
            }

            // Breaking is checked first, so a value flagged both ways ends the loop without being
            // returned.
            if (bodyValue.isReturning()) {
                stateIndex = (stateTemp + 19) % 128;
                // Returned as-is, so an enclosing loop or caller also sees isReturning() and
                // unwinds.
                return bodyValue;
            }
        }

        return new FlexibleValue(null);
    }

    @Override
    public final String toString() {
        // Produces "while (" + condition + ") " + body, and string concatenation prints a null
        // field as "null"; a condition x and a body y; give while (x) y;.
        String str = "while (";
        str += condition;
        str += ") ";
        str += body;

        stateIndex = (stateTemp + 51) % 128;

        return str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Requires an exact class match, then compares condition and then body, both null-safe.
        if (other != null && getClass() == other.getClass()) {
            WhileLoop loop = (WhileLoop) other;
            if (condition != null) {
                if (!condition.equals(loop.condition)) {
                    stateTemp = (stateIndex + 61) % 128;
                    return false;
                }
            } else if (loop.condition != null) {
                return false;
            }

            // Once the conditions match, the body comparison decides: two null bodies are equal,
            // and a null body against a non-null one is not.
            if (body != null) {
                return body.equals(loop.body);
            }

            if (loop.body == null) {
                stateTemp = (stateIndex + 111) % 128;
                return true;
            }

            stateIndex = (stateTemp + 87) % 128;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The values 50 and 7 only encode whether condition is non-null; a null condition
        // contributes 0.
        int h1 = condition != null ? 50 : 7;
        int result = 0;
        if (h1 != 7) {
            stateTemp = (stateIndex + 73) % 128;
            result = condition.hashCode();
        }

        int h2 = (result * 31);
        result = 0;

        if (body != null) {
            stateTemp = (stateIndex + 109) % 128;
            result = body.hashCode();
        }

        // condition hash * 31 + body hash, with nulls counted as 0: condition 2 and body 5 give
        // 67, consistent with equals over the same two fields.
        return h2 + result;
    }

    private static String decodeString(int length, String encoded, byte key) {
        stateTemp = (stateIndex + 35) % 128;
        char[] enc = encoded != null ? encoded.toCharArray() : null;
        char[] table = keyChars;
        char div = WhileLoop.keyChar;
        char[] result = new char[length];
        int i;

        if (length % 2 != 0) {
            length--;
            result[length] = (char)(enc[length] - key);
        }

        if (length > 1) {
            stateTemp = (stateIndex + 27) % 128;

            i = 0;
            while (i < length) {
                char c1 = enc[i];
                char c2 = enc[i + 1];

                if (c1 == c2) {
                    result[i] = (char)(c1 - key);
                    result[i + 1] = (char)(c2 - key);
                } else {
                    int row1 = IntMath.divide(c1, div);
                    int col1 = IntMath.modulo(c1, div);
                    int row2 = IntMath.divide(c2, div);
                    int col2 = IntMath.modulo(c2, div);

                    if (col1 == col2) {
                        stateTemp = (stateIndex + 41) % 128;
                        int shiftedRow1 = IntMath.wrapAround(row1, div);
                        int shiftedRow2 = IntMath.wrapAround(row2, div);
                        int index1 = IntMath.multiplyAdd(shiftedRow1, col1, div);
                        int index2 = IntMath.multiplyAdd(shiftedRow2, col2, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    } else if (row1 == row2) {
                        int shiftedCol1 = IntMath.wrapAround(col1, div);
                        int shiftedCol2 = IntMath.wrapAround(col2, div);
                        int index1 = IntMath.multiplyAdd(row1, shiftedCol1, div);
                        int index2 = IntMath.multiplyAdd(row2, shiftedCol2, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    } else {
                        int index1 = IntMath.multiplyAdd(row1, col2, div);
                        int index2 = IntMath.multiplyAdd(row2, col1, div);
                        result[i] = table[index1];
                        result[i + 1] = table[index2];
                    }
                }

                i += 2;
            }
        }

        return new String(result);
    }
}
