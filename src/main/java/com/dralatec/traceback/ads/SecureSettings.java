/*
 * Holds eight independent settings values, each read and written through its own accessor pair.
 * Every accessor also advances the shared static counters counterA and counterB, each kept in
 * 0..127 by modulo 128. In several accessors, the parity of a counter sum decides whether the call
 * returns normally or raises ArithmeticException or NullPointerException. The counters are static
 * and shared by all instances and threads, so which path a call takes depends on the whole
 * sequence of earlier accessor calls. Setters always store their value before any throwing branch,
 * so a setter that throws has still changed the field.
 */
package com.dralatec.traceback.ads;

public final class SecureSettings {
    private String text = "";
    private String key = "default";
    private boolean enabled = true;
    private boolean visible = true;
    /**
     * Unlike text and key, label starts as null, and getLabel returns null until setLabel is
     * called.
     */
    private String label = null;
    private boolean active = false;
    private boolean locked = true;
    private boolean flagged = true;
    // Counters stepped on every call; their parity picks branches that deliberately throw.
    private static int counterA = 1;
    /**
     * Starts at 0 as a static int default, while counterA starts at 1.
     */
    private static int counterB;
    public final String getText() {
        int step = counterA + 45;
        counterB = step % 128;
        int parity = step % 2;
        String text = this.text;
        // getText reads counterA but never writes it, so repeated getText calls repeat the same
        // next value and take the same path. With counterA at its initial 1, next is 42, which is
        // even, so the text is returned.
        int next = counterA + 41;
        counterB = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return text;
        }
        try {
            int trap = 23 / 0;
            return text;
        } catch (Throwable e) {
            // The catch rethrows unchanged, so callers see the original ArithmeticException.
            throw e;
        }
    }

    public final void setText(String text) {
        int step = counterA + 91;
        counterB = step % 128;
        int parity = step % 2;
        this.text = text;
        // next builds on the counterB value written just above. From counterA = 1: step is 92,
        // counterB becomes 92, next is 217 and counterA becomes 89. Since next is odd, the marker
        // is 77 and no exception is raised.
        int next = counterB + 125;
        counterA = next % 128;
        if ((next % 2 == 0 ? 86 : 77) != 77) {
            try {
                int trap = 75 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The instance lock covers key, but counterA and counterB are static and are also stepped by
     * unsynchronized accessors and by other instances.
     */
    public final synchronized String getKey() {
        int step = counterB + 121;
        counterA = step % 128;
        int parity = step % 2;
        String value = key;
        int next = counterA + 85;
        counterB = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final synchronized void setKey(String key) {
        int step = counterA + 41;
        counterB = step % 128;
        int parity = step % 2;
        this.key = key;
        int next = counterB + 33;
        counterA = next % 128;
        int nextParity = next % 2;
    }

    public final boolean isEnabled() {
        int step = counterB + 67;
        counterA = step % 128;
        boolean value;
        // Throws NullPointerException when step is even. On the first call from counterB = 0, step
        // is 67, which is odd, so enabled is returned and counterB becomes 114.
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            value = enabled;
            try {
                ((SecureSettings) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = enabled;
        }
        int next = counterA + 47;
        counterB = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final void setEnabled(boolean enabled) {
        int step = counterB + 87;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 54 : 13;
        this.enabled = enabled;
        // The marker is 54 only when step is even. Since enabled is already assigned, the new
        // value persists even though the call then throws.
        if (marker == 54) {
            try {
                ((SecureSettings) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isVisible() {
        int step = counterA + 13;
        counterB = step % 128;
        int parity = step % 2;
        boolean value = visible;
        int next = counterB + 65;
        counterA = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final void setVisible(boolean visible) {
        int step = counterA + 69;
        counterB = step % 128;
        int parity = step % 2;
        this.visible = visible;
        int next = counterB + 15;
        counterA = next % 128;
        if ((next % 2 == 0 ? 44 : 22) != 44) {
            return;
        }
        try {
            int trap = 53 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getLabel() {
        int step = counterA + 111;
        counterB = step % 128;
        String value;
        // Two separate parity checks follow, and either one can raise NullPointerException from
        // reading the length of a null array. The first fires when step is odd, and the second
        // when next is even.
        if ((step % 2 != 0 ? 99 : 29) != 29) {
            value = label;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = label;
        }
        int next = counterA + 77;
        counterB = next % 128;
        if ((next % 2 != 0 ? 29 : 25) != 29) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLabel(String label) {
        int step = counterA + 45;
        counterB = step % 128;
        int parity = step % 2;
        this.label = label;
        int next = counterB + 79;
        counterA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Steps only counterB, leaving counterA unchanged, and throws ArithmeticException when step is
     * odd.
     */
    public final boolean isActive() {
        int step = counterA + 49;
        counterB = step % 128;
        boolean value;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            value = active;
            try {
                int trap = 23 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = active;
        }
        return value;
    }

    public final void setActive(boolean active) {
        int step = counterB + 9;
        counterA = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        this.active = active;
        if (marker == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isLocked() {
        int step = counterB + 125;
        counterA = step % 128;
        boolean value;
        // The second step below builds on counterB, which this method does not write, and its
        // result replaces counterA.
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            value = locked;
            try {
                ((SecureSettings) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = locked;
        }
        int next = counterB + 93;
        counterA = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final void setLocked(boolean locked) {
        int step = counterA + 43;
        counterB = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        this.locked = locked;
        // The marker is 1 when step is odd. In that case, locked is already stored when
        // ArithmeticException is raised.
        if (marker == 1) {
            try {
                int trap = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = counterA + 7;
        counterB = next % 128;
        int nextParity = next % 2;
    }

    public final boolean isFlagged() {
        int step = counterA + 99;
        counterB = step % 128;
        boolean value;
        // When step is odd, the result is 10 and the else branch raises NullPointerException. When
        // step is even, flagged is returned plainly.
        if ((step % 2 != 0 ? 10 : 51) != 10) {
            value = flagged;
        } else {
            value = flagged;
            try {
                ((SecureSettings) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = counterB + 91;
        counterA = next % 128;
        // Returns when next is odd. An even next raises ArithmeticException.
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            int trap = 76 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setFlagged(boolean flagged) {
        int step = counterA + 41;
        counterB = step % 128;
        int parity = step % 2;
        this.flagged = flagged;
        int next = counterB + 7;
        counterA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Every call in this class goes through a null-cast reference, so it raises
     * NullPointerException before this body runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
