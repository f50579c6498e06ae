/*
 * Wraps one Expression as a statement. evaluate resolves the expression and returns its
 * FlexibleValue unchanged, or returns a fresh FlexibleValue(null) when the statement holds no
 * expression. toString renders the expression followed by a semicolon, and equals and hashCode
 * depend only on that one field. ReturnStatement extends this class, reusing evaluate and toString
 * and reading the expression through getOperation. Every method also steps this class's own static
 * counters, which are separate from those declared in the subclass.
 */
package com.dralatec.traceback.ads;

public class ExpressionStatement extends Statement {
    // Control-flow counters; their parity picks between equivalent paths, some of which deliberately throw.
    private static int toggle = 1;
    private static int counter;
    private static int cipherOffset = 102;
    /**
     * May be null; evaluate, toString, equals and hashCode each test it first and fall back to a
     * null value, a bare ";", a null comparison or a hash of 0.
     */
    private Expression operation;

    public ExpressionStatement(Expression expression) {
        this.operation = expression;
    }

    /**
     * Package-private accessor; ReturnStatement.toString uses it to decide whether there is an
     * expression to print after "return".
     */
    final Expression getOperation() {
        int step = toggle + 59;
        counter = step % 128;
        Expression operation;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            operation = this.operation;
            try {
                int quotient = 63 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            operation = this.operation;
        }
        int nextStep = counter + 111;
        toggle = nextStep % 128;
        if ((nextStep % 2 == 0 ? 33 : 7) != 7) {
            try {
                int length = ((Object[]) null).length;
                return operation;
            } catch (Throwable e) {
                throw e;
            }
        }
        return operation;
    }

    @Override
    public FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost) {
        int step = counter + 91;
        toggle = step % 128;
        int nextStep;
        if (step % 2 == 0) {
            Expression operation = this.operation;
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = operation != null ? 13 : 84;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 13) {
                nextStep = counter + 57;
                toggle = nextStep % 128;
                int parity = nextStep % 2;
                return this.operation.resolve(bridgeSession, bridgeHost);
            }
        } else if ((this.operation != null ? 1 : 0) != 0) {
            nextStep = counter + 57;
            toggle = nextStep % 128;
            int parity = nextStep % 2;
            return this.operation.resolve(bridgeSession, bridgeHost);
        }
        // With no expression, a fresh FlexibleValue holding null is returned rather than null
        // itself; ReturnStatement flags this one too, which gives a bare return.
        return new FlexibleValue(null);
    }

    @Override
    public String toString() {
        int step = counter + 85;
        toggle = step % 128;
        // Labelled block: break missing jumps past the normal return to the ";" fallback when
        // there is no expression.
        missing: {
            if ((step % 2 == 0 ? 75 : 51) != 51) {
                Expression operation = this.operation;
                try {
                    int quotient = 28 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (operation == null) {
                    break missing;
                }
            } else if (this.operation == null) {
                break missing;
            }
            // StringBuilder.append(Object) uses the expression's own toString, so an expression
            // printing as f(x) yields f(x);.
            return new StringBuilder().append(this.operation).append(";").toString();
        }
        // Empty-statement text; ReturnStatement never reaches it, because it calls
        // super.toString() only when getOperation() is non-null.
        String text = ";";
        int nextStep = toggle + 81;
        counter = nextStep % 128;
        int parity = nextStep % 2;
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int step = counter + 123;
        toggle = step % 128;
        if (step % 2 == 0) {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = this == obj ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 0) {
                return true;
            }
        } else if ((this == obj ? 0 : 1) == 0) {
            return true;
        }
        // Exact-class check: an ExpressionStatement and a ReturnStatement with equal expressions
        // are not equal, because their getClass() values differ.
        if (obj != null && getClass() == obj.getClass()) {
            ExpressionStatement other = (ExpressionStatement) obj;
            // Delegates to the expression's equals; when this side's expression is null, equality
            // holds only if the other side's is null as well.
            if (this.operation != null) {
                int nextStep = toggle + 63;
                counter = nextStep % 128;
                int parity = nextStep % 2;
                return this.operation.equals(other.operation);
            }
            return other.operation == null;
        }
        int lastStep = counter + 99;
        toggle = lastStep % 128;
        if ((lastStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 87 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached for a null argument or an object of another class.
        return false;
    }

    @Override
    public int hashCode() {
        int step = counter + 59;
        toggle = step % 128;
        if ((step % 2 == 0 ? 51 : 87) != 87) {
            Expression operation = this.operation;
            int marker;
            try {
                ((ExpressionStatement) null).superHashCode();
                marker = operation != null ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 1) {
                return 0;
            }
        } else if ((this.operation != null ? 1 : 0) != 1) {
            return 0;
        }
        // The statement's hash is exactly its expression's hash, with no extra mixing.
        int hashCode = this.operation.hashCode();
        int nextStep = counter + 3;
        toggle = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((ExpressionStatement) null).superHashCode();
                return hashCode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return hashCode;
    }

    // Decodes an obfuscated string literal.
    private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
        int step = toggle + 125;
        counter = step % 128;
        int parity = step % 2;
        int index = 0;
        char[] encoded = (char[]) ((source != null ? 0 : 1) != 1 ? source.toCharArray() : source);
        char[] decoded = new char[length];
        int position = 0;
        while ((position < length ? 32 : 68) != 68) {
            int loopStep = counter + 9;
            toggle = loopStep % 128;
            if (loopStep % 2 == 0) {
                decoded[position] = (char) (encoded[position] * offset);
                decoded[position] -= cipherOffset;
                position += 118;
                continue;
            }
            decoded[position] = (char) (encoded[position] + offset);
            decoded[position] -= cipherOffset;
            position++;
        }
        if ((rotation > 0 ? 80 : 38) != 38) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        if ((reverse ? 1 : 0) != 0) {
            char[] reversed = new char[length];
            for (; index < length; index++) {
                reversed[index] = decoded[length - index - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
