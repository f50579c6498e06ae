package com.dralatec.traceback.ads;

/**
 * Base class for expressions that combine two sub-expressions.
 */
public abstract class BinaryOperatorExpression extends Expression {
    private static int sequence = 1;
    private static int pendingSequence;
    private static char keyChar = '\u0001';
    private static char[] keyTable = {' '};
    private Expression left;
    private Expression right;

    public BinaryOperatorExpression(Expression left, Expression right, IndexedName position) {
        super(position);
        this.left = left;
        this.right = right;
    }

    public final Expression getLeft() {
        int step = pendingSequence + 15;
        sequence = step % 128;
        Expression expression;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            expression = left;
            try {
                ((BinaryOperatorExpression) null).objectHashCode();
            } catch (Throwable t) {
                throw t;
            }
        } else {
            expression = left;
        }
        return expression;
    }

    public final Expression getRight() {
        int step = pendingSequence + 57;
        sequence = step % 128;
        int parity = step % 2;
        Expression expression = right;
        int nextStep = pendingSequence + 3;
        sequence = nextStep % 128;
        int nextParity = nextStep % 2;
        return expression;
    }

    @Override
    public String toString() {
        String text = new StringBuilder().append(left).append(" ").append(symbol())
                .append(" ").append(right).toString();
        int step = sequence + 7;
        pendingSequence = step % 128;
        int parity = step % 2;
        return text;
    }

    @Override
    public boolean equals(Object o) {
        int marker = 11;
        if (this == o) {
            int step = sequence + 11;
            pendingSequence = step % 128;
            return (step % 2 != 0 ? 37 : 0) == 0;
        }
        if ((o != null ? 1 : 0) != 1 || getClass() != o.getClass()) {
            return false;
        }
        BinaryOperatorExpression that = (BinaryOperatorExpression) o;
        if ((left == null ? 72 : marker) != 72 ? !left.equals(that.left) : that.left != null) {
            int step = sequence + 69;
            pendingSequence = step % 128;
            if (step % 2 != 0) {
                try {
                    ((BinaryOperatorExpression) null).objectHashCode();
                    return false;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return false;
        }
        Expression rightSide = right;
        if (rightSide != null) {
            int step = pendingSequence + 25;
            sequence = step % 128;
            int parity = step % 2;
            boolean equals = rightSide.equals(that.right);
            if (parity == 0) {
                try {
                    int trap = 2 / 0;
                    return equals;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return equals;
        }
        if (that.right == null) {
            int step = sequence + 17;
            pendingSequence = step % 128;
            if (step % 2 != 0) {
                try {
                    ((BinaryOperatorExpression) null).objectHashCode();
                    return true;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int step = sequence + 111;
        pendingSequence = step % 128;
        int parity = step % 2;
        Expression leftSide = left;
        int zero = 0;
        int leftHash;
        if ((leftSide != null ? 1 : 0) != 1) {
            leftHash = 0;
        } else {
            leftHash = left.hashCode();
            int nextStep = pendingSequence + 17;
            sequence = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        return leftHash * 31 + ((right != null ? 42 : 37) != 37 ? right.hashCode() : zero);
    }

    // Decodes an obfuscated string literal, two characters at a time.
    private static String decodePair(int n, String str, byte key) {
        Object source = str;
        if ((str != null ? 39 : 71) == 39) {
            int step = sequence + 19;
            pendingSequence = step % 128;
            int parity = step % 2;
            source = str.toCharArray();
        }
        char[] data = (char[]) source;
        char[] ca = keyTable;
        char k = keyChar;
        char[] result = new char[n];
        if (n % 2 != 0) {
            int step = pendingSequence + 115;
            sequence = step % 128;
            if (step % 2 == 0) {
                n += 97;
                result[n] = (char) (data[n] % key);
            } else {
                n--;
                result[n] = (char) (data[n] - key);
            }
        }
        if (n > 1) {
            for (int pos = 0; pos < n; pos += 2) {
                char first = data[pos];
                int next = pos + 1;
                char second = data[next];
                if (first == second) {
                    result[pos] = (char) (first - key);
                    result[next] = (char) (second - key);
                    int step = pendingSequence + 97;
                    sequence = step % 128;
                    int parity = step % 2;
                } else {
                    int row1 = IntMath.divide(first, k);
                    int column1 = IntMath.modulo(first, k);
                    int row2 = IntMath.divide(second, k);
                    int column2 = IntMath.modulo(second, k);
                    if (column1 == column2) {
                        int step = pendingSequence + 79;
                        sequence = step % 128;
                        int parity = step % 2;
                        int nextRow1 = IntMath.wrapAround(row1, k);
                        int nextRow2 = IntMath.wrapAround(row2, k);
                        int index1 = IntMath.multiplyAdd(nextRow1, column1, k);
                        int index2 = IntMath.multiplyAdd(nextRow2, column2, k);
                        result[pos] = ca[index1];
                        result[next] = ca[index2];
                    } else if (row1 == row2) {
                        int step = sequence + 21;
                        pendingSequence = step % 128;
                        int parity = step % 2;
                        int nextColumn1 = IntMath.wrapAround(column1, k);
                        int nextColumn2 = IntMath.wrapAround(column2, k);
                        int index1 = IntMath.multiplyAdd(row1, nextColumn1, k);
                        int index2 = IntMath.multiplyAdd(row2, nextColumn2, k);
                        result[pos] = ca[index1];
                        result[next] = ca[index2];
                    } else {
                        int index1 = IntMath.multiplyAdd(row1, column2, k);
                        int index2 = IntMath.multiplyAdd(row2, column1, k);
                        result[pos] = ca[index1];
                        result[next] = ca[index2];
                    }
                }
            }
        }
        return new String(result);
    }

    public abstract String symbol();

    private int objectHashCode() {
        return super.hashCode();
    }
}
