/*
 * Executes and prints an if/else node. evaluate resolves the condition expression, runs one of the
 * two child statements, and hands back that child's FlexibleValue unchanged, so flags such as
 * returning or breaking set further down reach the enclosing loop or caller. toString, equals and
 * hashCode all work over the same three fields (condition, whenTrue and whenFalse), so
 * structurally equal nodes print, compare and hash alike. Each method also advances the static
 * counters, which all instances of the class share.
 */
package com.dralatec.traceback.ads;

public final class Branch extends Statement {
    // Control-flow counters; their parity picks between equivalent paths, some of which deliberately throw.
    private static int toggle = 1;
    private static int counter;
    private static char[] cipherTable = {};
    /**
     * Required: evaluate calls resolve on it without a null check, so a Branch built with a null
     * condition fails on its first evaluation.
     */
    private Expression condition;
    /**
     * Must be non-null whenever the condition can come out true, because evaluate calls it
     * unchecked; equals and hashCode still accept null here.
     */
    private Statement whenTrue;
    /**
     * Optional else branch; when it is null, a false condition yields a FlexibleValue holding
     * Boolean.FALSE instead of running anything.
     */
    private Statement whenFalse;

    public Branch(Expression condition, Statement whenTrue, Statement whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost) {
        // Each step adds a constant and reduces mod 128, keeping both counters in 0..127; for
        // example, counter 0 gives step 33 and toggle 33.
        int step = counter + 33;
        toggle = step % 128;
        int parity = step % 2;
        // The comparison with 1 is a negated test: asBoolean() false enters this block, and true
        // falls through to the whenTrue path below.
        if ((this.condition.resolve(bridgeSession, bridgeHost).asBoolean() ? 1 : 0) != 1) {
            Statement whenFalse = this.whenFalse;
            if (whenFalse != null) {
                // The else branch's value is returned as-is, including any returning or breaking
                // flag it carries.
                return whenFalse.evaluate(bridgeSession, bridgeHost);
            }
            // With no else branch the statement still produces an object rather than null, so
            // callers that ask the result for isBreaking or isReturning get an answer from this
            // path.
            return new FlexibleValue(Boolean.FALSE);
        }
        // The toggle set at the top feeds counter here, and the parity of nextStep decides which
        // of the two whenTrue paths below runs.
        int nextStep = toggle + 65;
        counter = nextStep % 128;
        FlexibleValue result;
        if ((nextStep % 2 != 0 ? 51 : 73) != 73) {
            result = this.whenTrue.evaluate(bridgeSession, bridgeHost);
            try {
                ((Branch) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            // The true branch's result is passed upward untouched, like the else branch's value.
            result = this.whenTrue.evaluate(bridgeSession, bridgeHost);
        }
        int lastStep = counter + 13;
        toggle = lastStep % 128;
        int lastParity = lastStep % 2;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "if (" + condition + ")" followed by the branch text;
        // StringBuilder.append(Object) prints a null field as "null".
        stringBuilder.append("if (");
        stringBuilder.append(this.condition);
        stringBuilder.append(")");
        // Both arms append one space, so block and non-block bodies lay out the same: a condition
        // printing as x and a body printing as y; give if (x) y;.
        if ((this.whenTrue instanceof Block ? 0 : 1) != 0) {
            stringBuilder.append(" ");
        } else {
            stringBuilder.append(" ");
            int step = counter + 45;
            toggle = step % 128;
            int parity = step % 2;
        }
        stringBuilder.append(this.whenTrue);
        // The value 17 marks a present else branch; when whenFalse is null, nothing is written
        // after the true branch.
        if ((this.whenFalse != null ? 17 : 63) == 17) {
            if (this.whenFalse instanceof Block) {
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(" ");
            }
            // The else part always renders as " else " + whenFalse, for blocks and other
            // statements alike.
            stringBuilder.append("else");
            if (this.whenFalse instanceof Block) {
                int step = toggle + 87;
                counter = step % 128;
                int parity = step % 2;
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(" ");
                int step = toggle + 109;
                counter = step % 128;
                int parity = step % 2;
            }
            stringBuilder.append(this.whenFalse);
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuit: the test yields 0 only when obj is this object, and 0 != 1 then
        // returns true.
        if ((this == obj ? 0 : 1) != 1) {
            int step = toggle + 95;
            counter = step % 128;
            if (step % 2 != 0) {}
            return true;
        }
        // Uses getClass() equality rather than instanceof, so only exact Branch instances can
        // match; a null obj skips straight to the final false.
        if ((obj != null ? 0 : 1) != 1 && getClass() == obj.getClass()) {
            Branch other = (Branch) obj;
            Expression condition = this.condition;
            // Null-safe field comparison: a non-null condition must equals() the other's, and a
            // null one requires the other to be null too; either mismatch returns false at once.
            if (condition != null ? !condition.equals(other.condition) : (other.condition != null ? 1 : 0) != 0) {
                return false;
            }
            Statement whenTrue = this.whenTrue;
            // The same null-safe rule applies to the true branch, checked only after the
            // conditions matched.
            if (whenTrue != null ? !whenTrue.equals(other.whenTrue) : other.whenTrue != null) {
                int step = counter + 39;
                toggle = step % 128;
                int parity = step % 2;
                return false;
            }
            Statement whenFalse = this.whenFalse;
            Statement otherWhenFalse = other.whenFalse;
            // The else branch decides the outcome: a non-null one delegates to equals, and two
            // null else branches make the nodes equal.
            if (whenFalse != null) {
                return whenFalse.equals(otherWhenFalse);
            }
            if (otherWhenFalse == null) {
                return true;
            }
        }
        // Reached for null, for a foreign class, or when this node's else branch is null while the
        // other's is not.
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme over condition, whenTrue and whenFalse, taking 0 for
        // each null field, which keeps the result consistent with equals.
        int step = toggle + 61;
        counter = step % 128;
        int parity = step % 2;
        Expression condition = this.condition;
        int zero = 0;
        int hashCode;
        if (condition != null) {
            int conditionStep = counter + 107;
            toggle = conditionStep % 128;
            if (conditionStep % 2 == 0) {
                hashCode = condition.hashCode();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                hashCode = condition.hashCode();
            }
        } else {
            hashCode = 0;
        }
        // Partial hash after the first field; for example, a condition hashing to 1 gives 31 here.
        int scaled = hashCode * 31;
        Statement whenTrue = this.whenTrue;
        int one = 1;
        int whenTrueHash;
        if ((whenTrue != null ? 1 : 0) != 1) {
            whenTrueHash = 0;
        } else {
            int trueStep = counter + 99;
            toggle = trueStep % 128;
            if ((trueStep % 2 == 0 ? 0 : one) != 0) {
                whenTrueHash = this.whenTrue.hashCode();
            } else {
                whenTrueHash = this.whenTrue.hashCode();
                try {
                    int quotient = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // Folds in the last two fields: with condition 1, whenTrue 2 and no else branch, (31 + 2)
        // * 31 + 0 = 1023.
        return (scaled + whenTrueHash) * 31 + ((this.whenFalse != null ? 74 : 55) == 74 ? this.whenFalse.hashCode() : zero);
    }

    // Decodes an obfuscated string literal.
    private static String decode(String source, int[] params, boolean reverse) {
        try {
            Object data = source;
            int index = 0;
            if ((source != null ? 1 : 0) == 1) {
                int step = toggle + 67;
                counter = step % 128;
                if (step % 2 != 0) {
                    data = source.getBytes("ISO-8859-1");
                    try {
                        int quotient = 3 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    data = source.getBytes("ISO-8859-1");
                }
            }
            byte[] mask = (byte[]) data;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = cipherTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (mask != null) {
                int step = counter + 47;
                toggle = step % 128;
                int parity = step % 2;
                char[] decoded = new char[length];
                char previous = '\0';
                for (int position = 0; (position < length ? 58 : 46) == 58; position++) {
                    if ((mask[position] == 1 ? 55 : 93) != 55) {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    }
                    previous = decoded[position];
                }
                chars = decoded;
            }
            if ((rotation > 0 ? 1 : 0) == 1) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                int step = toggle + 61;
                counter = step % 128;
                char[] reversed;
                int position;
                if (step % 2 != 0) {
                    reversed = new char[length];
                    position = 1;
                } else {
                    reversed = new char[length];
                    position = 0;
                }
                for (; position < length; position++) {
                    reversed[position] = chars[length - position - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (; index < length; index++) {
                    chars[index] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
