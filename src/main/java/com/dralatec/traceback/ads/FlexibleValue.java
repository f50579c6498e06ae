/*
 * Wraps a single value of any type and reads it on demand as a boolean, a number or display text,
 * together with three flags that mark a return, a loop break or a loop continue. The flag setters
 * return the same instance, so a caller can create and mark a result in one expression, and the
 * matching query methods read the flags back. Every method also advances the static tick counters,
 * which all instances and threads share without synchronization, so the path a call takes depends
 * on the calls made before it.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

public final class FlexibleValue {
    // Rolling counters; their parity picks between equivalent paths, some of which throw.
    private static int tickCount = 1;
    private static int lastTick;
    private static long xorKey = -3756278210971438598L;
    /**
     * continuing and breaking are only ever set to true, by continueLoop and breakLoop, and no
     * method here clears them, so once an instance is marked it stays marked.
     */
    private boolean continuing;
    private boolean breaking;
    /**
     * Unlike the other two flags, returning can be set either way through setReturning.
     */
    private boolean returning;
    /**
     * May be null or of any type; the as* methods only recognise Boolean, Integer, Long, Double
     * and String, and treat everything else by the fallback rules.
     */
    private Object value;

    public FlexibleValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the wrapped reference itself, not a converted form, so the result may be null.
     */
    public final Object getValue() {
        int i = tickCount + 5;
        lastTick = i % 128;
        Object obj = this.value;
        if (i % 2 != 0) {
            int trap = 35 / 0;
        }
        int i2 = lastTick + 11;
        tickCount = i2 % 128;
        if (i2 % 2 == 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        return obj;
    }

    /**
     * Null is false, a Boolean is itself, an Integer or Long is true when nonzero, a Double of 0.0
     * is false, and for other types see the fallback at the end; for example 0L gives false and 7
     * gives true.
     */
    public final boolean asBoolean() {
        int i = tickCount + 7;
        lastTick = i % 128;
        Object obj = this.value;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Boolean)) {
            if (obj instanceof Integer) {
                int i2 = tickCount + 103;
                lastTick = i2 % 128;
                if (i2 % 2 != 0) {
                    int intValue = ((Integer) this.value).intValue();
                    ((FlexibleValue) null).baseHashCode();
                    if (intValue != 0) {
                        return true;
                    }
                } else if (((Integer) this.value).intValue() != 0) {
                    return true;
                }
                return false;
            }
            if (obj instanceof Long) {
                int i2 = lastTick + 55;
                tickCount = i2 % 128;
                if (((Long) this.value).longValue() != 0L) {
                    int i3 = tickCount + 71;
                    lastTick = i3 % 128;
                    int i4 = tickCount + 125;
                    lastTick = i4 % 128;
                    if (i4 % 2 != 0) {
                        int trap = 15 / 0;
                    }
                    return true;
                }
                return false;
            }
            if (obj instanceof Double) {
                if (((Double) obj).doubleValue() != 0.0d) {
                    int i2 = tickCount + 81;
                    lastTick = i2 % 128;
                    return i2 % 2 == 0;
                }
                int i2 = lastTick + 97;
                tickCount = i2 % 128;
                if (i2 % 2 == 0) {
                    int trap = 10 / 0;
                }
                return false;
            }
            // Reached for any type not matched above: only an empty String is false, while any
            // other String and any other object type, such as a List, count as true.
            return !(obj instanceof String) || !TextUtils.isEmpty((String) obj);
        }
        // The null case has already returned, so this unboxing never meets null.
        return (Boolean) this.value;
    }

    /**
     * Returns the stored object unchanged when it is an Integer, Long or Double, keeping its boxed
     * type, and null for anything else, including a numeric String or a Boolean, so callers must
     * handle null.
     */
    public final Number asNumber() {
        int i = lastTick + 5;
        tickCount = i % 128;
        if (i % 2 != 0) {
            if (this.value instanceof Integer) {
                int i2 = lastTick + 109;
                tickCount = i2 % 128;
                return (Integer) this.value;
            }
        } else {
            boolean isInteger = this.value instanceof Integer;
            ((FlexibleValue) null).baseHashCode();
            if (isInteger) {
                int i2 = lastTick + 109;
                tickCount = i2 % 128;
                return (Integer) this.value;
            }
        }
        Object obj = this.value;
        if (obj instanceof Long) {
            int i2 = tickCount + 3;
            lastTick = i2 % 128;
            return (Long) this.value;
        }
        if (obj instanceof Double) {
            int i2 = lastTick + 15;
            tickCount = i2 % 128;
            Double d = (Double) obj;
            if (i2 % 2 == 0) {
                ((FlexibleValue) null).baseHashCode();
            }
            return d;
        }
        // No conversion is attempted, so a Float, Short or String such as "5" all end here.
        return null;
    }

    /**
     * Reports the flag last written by setReturning, or false if it was never called.
     */
    public final boolean isReturning() {
        int i = tickCount + 35;
        lastTick = i % 128;
        boolean z = this.returning;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = tickCount + 81;
        lastTick = i2 % 128;
        if (i2 % 2 != 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        return z;
    }

    /**
     * Returns this, so a caller can write new FlexibleValue(x).setReturning(true) as one
     * expression.
     */
    public final FlexibleValue setReturning(boolean returning) {
        int i = lastTick + 115;
        tickCount = i % 128;
        this.returning = returning;
        if (i % 2 == 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        int i2 = lastTick + 89;
        tickCount = i2 % 128;
        if (i2 % 2 == 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        return this;
    }

    public final boolean isBreaking() {
        int i = tickCount + 43;
        lastTick = i % 128;
        boolean z = this.breaking;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Sets the break flag and returns this for chaining, in the same way as setReturning.
     */
    public final FlexibleValue breakLoop() {
        int i = tickCount + 25;
        lastTick = i % 128;
        this.breaking = true;
        int i2 = tickCount + 123;
        lastTick = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return this;
    }

    public final boolean isContinuing() {
        int i = tickCount + 79;
        lastTick = i % 128;
        boolean z = this.continuing;
        if (i % 2 != 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        return z;
    }

    /**
     * Sets the continue flag and returns this for chaining.
     */
    public final FlexibleValue continueLoop() {
        int i = lastTick + 41;
        tickCount = i % 128;
        this.continuing = true;
        int i2 = tickCount + 27;
        lastTick = i2 % 128;
        return this;
    }

    /**
     * A String value is wrapped in double quotes without escaping, so the text a"b becomes "a"b";
     * any other value, including null, goes through StringBuilder.append, which writes null as the
     * word null.
     */
    @Override // java.lang.Object
    public final String toString() {
        int i = tickCount + 53;
        lastTick = i % 128;
        boolean isString = this.value instanceof String;
        if (i % 2 != 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        if (isString) {
            String str = new StringBuilder().append("\"").append(this.value)
                    .append("\"").toString();
            int i2 = tickCount + 103;
            lastTick = i2 % 128;
            return str;
        }
        return new StringBuilder().append(this.value).toString();
    }

    // The first char is the key for XOR-decoding the rest.
    private static String decode(String text) {
        // The output is one char shorter than the input. A null or empty text fails at cipher[0],
        // because neither case yields a first element.
        Object input = text;
        int i = tickCount + 63;
        lastTick = i % 128;
        boolean hasText = text != null;
        if (i % 2 != 0) {
            ((FlexibleValue) null).baseHashCode();
        }
        if (hasText) {
            int i2 = tickCount + 109;
            lastTick = i2 % 128;
            input = text.toCharArray();
        }
        char[] cipher = (char[]) input;
        char first = cipher[0];
        char[] result = new char[cipher.length - 1];
        for (int j = 1; j < cipher.length; j++) {
            // j * first is an int; XOR with xorKey widens the result to long, and the char cast
            // keeps only its low 16 bits.
            result[j - 1] = (char) (cipher[j] ^ j * first ^ xorKey);
        }
        return new String(result);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
