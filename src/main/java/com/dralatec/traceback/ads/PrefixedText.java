/*
 * Builds a string from a stored prefix, then a decoded fragment, then a caller's stack text, and
 * exposes the prefix, suffix and label strings through accessors. The three instance strings and
 * several fragments come from unpackText, which copies a slice of a shared static char table and
 * transforms it. The static block fills that table before any instance field initializer runs.
 * Every accessor steps the static rotation and cursor counters, which all instances share without
 * synchronization, so calls from several threads interleave their updates.
 */
package com.dralatec.traceback.ads;

public final class PrefixedText {
    // Parity counters stepped on every call; on some parities a call deliberately faults.
    private static int rotation = 1;
    /**
     * Source chars for unpackText, where each descriptor picks a slice by offset and length;
     * initTable sets it in the static block.
     */
    private static char[] charTable;
    private static int cursor;

    private String prefix = unpackText("",
            new int[]{},
            false).intern();
    private String suffix = unpackText("",
            new int[]{},
            false).intern();

    private String label = unpackText(
            null,
            new int[]{},
            true).intern();

    /**
     * Result is prefix, or nothing when prefix is null, then the fragment, then stack; e.g. prefix
     * "a" and stack "b" give "a", the fragment, then "b".
     */
    public final String decorate(String stack) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.prefix != null ? this.prefix : "");
        sb.append(unpackText("",
                new int[]{},
                false).intern());
        // A null stack becomes the empty string because StringBuilder.append(null) would add the
        // four letters null.
        if (stack != null) {
            int next = cursor + 9;
            // Taking next modulo 128 keeps rotation in 0..127; with cursor 0, next is 9, which is
            // odd.
            rotation = next % 128;
            if (next % 2 == 0) {
                ((PrefixedText) null).hashCode();
            }
        } else {
            stack = "";
        }
        sb.append(stack);
        String stackWithFix = sb.toString();
        int next = cursor + 99;
        rotation = next % 128;
        if (next % 2 == 0) {
            ((PrefixedText) null).hashCode();
        }
        return stackWithFix;
    }

    /**
     * Returns the field as stored, which is null after setPrefix(null); decorate substitutes empty
     * text in that case.
     */
    public final String getPrefix() {
        int next = cursor + 61;
        rotation = next % 128;
        String prefixCopy = prefix;
        // With cursor 0, rotation first becomes 61, then next is 182 and cursor becomes 54.
        next = rotation + 121;
        cursor = next % 128;
        if (next % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return prefixCopy;
    }

    public final String getSuffix() {
        int next = rotation + 71;
        cursor = next % 128;
        String suffixCopy = suffix;
        if (next % 2 != 0) {
            int trap = 88 / 0;
        }
        return suffixCopy;
    }

    /**
     * Accepts any value, including null, with no check.
     */
    public final void setPrefix(String prefix) {
        int next = rotation + 101;
        cursor = next % 128;
        this.prefix = prefix;
        next = cursor + 101;
        rotation = next % 128;
        if (next % 2 == 0) {
            ((PrefixedText) null).hashCode();
        }
    }

    public final void setSuffix(String suffix) {
        int next = rotation + 115;
        cursor = next % 128;
        // The parity is computed before the suffix is stored, so the assignment happens whichever
        // parity results.
        boolean fault = next % 2 != 0;
        this.suffix = suffix;
        if (fault) {
            int trap = 88 / 0;
        }
    }

    public final String getLabel() {
        int next = cursor + 31;
        rotation = next % 128;
        // The label is read once into a local, so the value returned is the one present before the
        // counters are stepped.
        String labelCopy = label;
        next = cursor + 113;
        rotation = next % 128;
        if (next % 2 == 0) {
            int trap = 3 / 0;
        }
        return labelCopy;
    }

    // Decodes a slice of the char table: optional bit expansion, rotation, reversal and offset.
    private static String unpackText(String input, int[] descriptor, boolean flip) {
        // Decoding runs in this order: bit expansion, left rotation, reversal, then subtraction.
        // Changing the order changes the output.
        try {
            // When input is non-null, its bytes select per char whether the expansion step adds
            // one, so it needs at least length bytes.
            byte[] bytes = input != null ? input.getBytes("") : null;
            // Descriptor layout: [0] is the start in charTable, [1] the length, [2] the amount
            // subtracted from every char, and [3] the left-rotation distance.
            int offset = descriptor[0];
            int length = descriptor[1];
            int seed = descriptor[2];
            int shift = descriptor[3];
            char[] data = new char[length];
            System.arraycopy(charTable, offset, data, 0, length);
            if (bytes != null) {
                cursor = (rotation + 65) % 128;
                char[] expanded = new char[length];
                char previous = 0;
                int index = 0;
                while (index < length) {
                    if (bytes[index] == 1) {
                        // Each char is twice the table char minus the previous output char, plus
                        // one where the byte is 1; e.g. table chars 3,4 with bytes 1,0 give 7,
                        // then 8 minus 7 = 1.
                        expanded[index] = (char) (data[index] * 2 + 1 - previous);
                        cursor = (rotation + 95) % 128;
                    } else {
                        expanded[index] = (char) (data[index] * 2 - previous);
                    }
                    previous = expanded[index];
                    ++index;
                }
                data = expanded;
            }
            if (shift > 0) {
                cursor = (rotation + 117) % 128;
                char[] snapshot = new char[length];
                System.arraycopy(data, 0, snapshot, 0, length);
                // Rotates left by shift: the first shift chars of the snapshot move to the end and
                // the rest moves to the front, e.g. abcde with shift 2 becomes cdeab; shift must
                // not exceed length.
                System.arraycopy(snapshot, 0, data, length - shift, shift);
                System.arraycopy(snapshot, shift, data, 0, length - shift);
            }
            if (flip) {
                cursor = (rotation + 105) % 128;
                char[] reversed = new char[length];
                int index = 0;
                while (index < length) {
                    // Reverses the chars, so index 0 takes the last char and the last index takes
                    // the first.
                    reversed[index] = data[length - index - 1];
                    ++index;
                }
                cursor = (rotation + 15) % 128;
                data = reversed;
            }
            if (seed > 0) {
                for (int index = 0; index < length; index++) {
                    rotation = (cursor + 107) % 128;
                    // Subtraction uses char arithmetic, so results below zero wrap modulo 65536.
                    data[index] -= descriptor[2];
                }
            }
            return new String(data);
        } catch (Throwable thrown) {
            // Passes checked exceptions, such as the one getBytes declares, out without wrapping
            // them.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Replaces the whole table; unpackText reads it, so this runs first in the static block.
     */
    static void initTable() {
        charTable = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast targets a type variable that erasure leaves unchecked, so a checked exception
        // escapes undeclared. The RuntimeException return type only lets callers write throw; the
        // method itself always throws.
        throw (T) thrown;
    }

    static {
        // The table must be in place before the decode on the next line reads it.
        initTable();
        unpackText("", new int[]{}, true).intern();
        int next = rotation + 95;
        cursor = next % 128;
        if (next % 2 != 0) {
            int trap = 74 / 0;
        }
    }
}
