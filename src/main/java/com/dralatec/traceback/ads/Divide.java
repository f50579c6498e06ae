/*
 * Divides two numbers and picks the result type from the operand types. If either operand is a
 * Double, it uses double division. If either is a Long, it uses long division. Otherwise it uses
 * int division on intValue. symbol supplies the operator text "/" for display.
 */
package com.dralatec.traceback.ads;

public final class Divide extends ArithmeticExpr {
    private static int predicateState;
    private static int predicateCounter = 1;
    private static char[] keyChars = {'\u0017'};

    public Divide(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    @Override
    public final Number apply(Number a, Number b) {
        // This is true only when neither a nor b is a Double; otherwise control drops to the
        // double division at the end.
        if ((!(a instanceof Double) ? 51 : 78) != 78 && !(b instanceof Double)) {
            boolean isLong = a instanceof Long;
            int zero = 0;
            // This is true when a is not a Long. If a is a Long, the int branch is skipped and
            // long division is used even when b is an Integer.
            if ((!isLong ? 0 : 1) != 1) {
                int intStep = predicateCounter + 81;
                predicateState = intStep % 128;
                int intParity = intStep % 2;
                if (!(b instanceof Long)) {
                    // Both operands are integral and neither is a Long, so int division truncates
                    // toward zero: 7 / 2 gives 3, and -7 / 2 gives -3. A zero divisor throws
                    // ArithmeticException.
                    return a.intValue() / b.intValue();
                }
            }
            // This is reached when a or b is a Long, for example 7L / 2 gives 3L. A zero divisor
            // throws ArithmeticException here too.
            Long quotient = a.longValue() / b.longValue();
            int step = predicateCounter + 109;
            predicateState = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 0) {
                return quotient;
            }
            try {
                int length = ((Object[]) null).length;
                return quotient;
            } catch (Throwable e) {
                throw e;
            }
        }
        // At least one operand is a Double, so 7.0 / 2 gives 3.5. A zero divisor gives Infinity or
        // NaN rather than an exception.
        return a.doubleValue() / b.doubleValue();
    }

    @Override
    public final String symbol() {
        int step = predicateCounter + 5;
        predicateState = step % 128;
        int parity = step % 2;
        String result = "/";
        int endStep = predicateState + 121;
        predicateCounter = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decrypt(String encrypted, int[] args, boolean flag) {
        try {
            int step = predicateCounter + 79;
            predicateState = step % 128;
            int parity = step % 2;
            byte[] bits = (byte[]) (encrypted != null ? encrypted.getBytes("ISO-8859-1") : encrypted);
            int index = 0;
            int start = args[0];
            int length = args[1];
            int shift = args[2];
            int rotation = args[3];
            char[] source = keyChars;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bits != null) {
                int bitsStep = predicateCounter + 53;
                predicateState = bitsStep % 128;
                int bitsParity = bitsStep % 2;
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; (i < length ? 62 : 99) != 99; i++) {
                    if (bits[i] == 1) {
                        int bitStep = predicateCounter + 73;
                        predicateState = bitStep % 128;
                        if (bitStep % 2 != 0) {
                            decoded[i] = (char) (chars[i] % 1 % 0 >>> previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        }
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if ((rotation > 0 ? 65 : 66) == 65) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if ((flag ? 0 : 1) == 0) {
                char[] reversed = new char[length];
                for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                while (index < length) {
                    chars[index] -= args[2];
                    index++;
                    int loopStep = predicateState + 57;
                    predicateCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
