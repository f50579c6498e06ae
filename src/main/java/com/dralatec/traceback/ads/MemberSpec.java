/*
 * Keeps four values (type, count, enabled, position) and returns them through final getters and
 * through call, which maps script method names onto the same fields. The fields are written by
 * init or cleared by reset, and then read by the getters or by call. Most methods also rewrite the
 * static revision and step counters modulo 128, and decrypt unmasks strings using the static seed.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public abstract class MemberSpec extends BridgeArgs implements ScriptExecutor {
    // Rolling counters that drive the branch selection throughout this class
    private static int revision = 1;
    private static int step;
    /**
     * Seed shared by the character shuffle and the per-position mask in decrypt.
     */
    private static long seed = 7111991486806289107L;
    protected int count;
    protected boolean enabled;
    protected int position;
    protected int type;

    /**
     * Clears enabled and position and sets type to 0; count becomes 1 when step+13 is even and 0
     * otherwise, so step 1 gives 14 and count 1, while step 2 gives 15 and count 0.
     */
    protected void reset() {
        int i = step + 13;
        revision = i % 128;
        if ((i % 2 == 0 ? '\n' : 'P') != 'P') {
            this.type = 0;
            this.count = 1;
        } else {
            this.type = 0;
            this.count = 0;
        }
        this.enabled = false;
        this.position = 0;
    }

    /**
     * Returns type, the first init argument and the value call hands out for
     * getModifiersToInclude; the counter arithmetic around it does not change the result.
     */
    public final int requiredModifiers() {
        int i = revision + 115;
        step = i % 128;
        int i2 = i % 2;
        i2 = this.type;
        int i3 = step + 105;
        revision = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    /**
     * Returns count, the second init argument.
     */
    public final int excludedModifiers() {
        int i = revision + 35;
        step = i % 128;
        int i2 = i % 2;
        i2 = this.count;
        int i3 = step + 125;
        revision = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    public final boolean shouldSearchInSuperclass() {
        int i = step + 113;
        revision = i % 128;
        i = i % 2;
        boolean z = this.enabled;
        int i2 = revision + 81;
        step = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    /**
     * Hands back position, the fourth argument given to init.
     */
    public final int getSuperLevelLimit() {
        int i = revision + 21;
        step = i % 128;
        int i2;
        if (i % 2 != 0) {
            i2 = this.position;
            Object obj = null;
            obj.hashCode();
        } else {
            i2 = this.position;
        }
        int i3 = step + 57;
        revision = i3 % 128;
        if ((i3 % 2 == 0 ? 'R' : '1') != 'R') {
            return i2;
        }
        int i4 = 34 / 0;
        return i2;
    }

    /**
     * Stores the arguments in order into type, count, enabled and position; the getters and call
     * read only what init or reset last wrote.
     */
    protected final void init(int i, int i2, boolean z, int i3) {
        int i4 = step + 39;
        revision = i4 % 128;
        if ((i4 % 2 == 0 ? (char) 21 : (char) 99) != 99) {
            this.type = i;
            this.count = i2;
            this.enabled = z;
            this.position = i3;
            Object obj = null;
            obj.hashCode();
        } else {
            this.type = i;
            this.count = i2;
            this.enabled = z;
            this.position = i3;
        }
        int i5 = revision + 113;
        step = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public Object call(String name, List<Object> list, ScriptCallback scriptCallback, BridgeSession bridgeSession) {
        byte index = (byte) -1;
        // Matches on the hash of name and then confirms with equals, since different strings can
        // share a hash; a name matching no case leaves index at -1, so call returns null.
        switch (name.hashCode()) {
            case -1364618692:
                if (name.equals("getSuperLevelLimit")) {
                    index = (byte) 3;
                }
                break;
            case 40343229:
                if (name.equals("shouldSearchInSuperclass")) {
                    int i3 = step + 121;
                    revision = i3 % 128;
                    i3 %= 2;
                    index = (byte) 2;
                }
                break;
            case 624599687:
                if (name.equals("getModifiersToInclude")) {
                    index = (byte) 0;
                }
                break;
            case 1655843769:
                if (name.equals("getModifiersToExclude")) {
                    int i = step + 11;
                    revision = i % 128;
                    // For getModifiersToExclude the answer depends on step: when step+11 is even,
                    // index becomes 0 and type is returned, otherwise it becomes 1 and count is
                    // returned, so step 1 gives 12 and returns type.
                    if (i % 2 == 0) {
                        index = (byte) 0;
                    } else {
                        index = (byte) 1;
                    }
                    int i2 = step + 33;
                    revision = i2 % 128;
                    i2 %= 2;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case (byte) 0:
                return Integer.valueOf(this.type);
            case (byte) 1:
                return Integer.valueOf(this.count);
            case (byte) 2:
                return Boolean.valueOf(this.enabled);
            case (byte) 3:
                return Integer.valueOf(this.position);
            default:
                int i4 = revision + 121;
                step = i4 % 128;
                i4 %= 2;
                return null;
        }
    }

    /**
     * Shuffles the characters with seed via CharShuffler, unmasks them and drops the first four,
     * so a ten-character input yields six characters.
     */
    private static String decrypt(String str) {
        int i = revision + 5;
        step = i % 128;
        i %= 2;
        char[] chars = str != null ? str.toCharArray() : null;
        char[] shuffleChars = CharShuffler.shuffleChars(seed, chars);
        int i2 = step + 101;
        revision = i2 % 128;
        i2 %= 2;
        // The first four chars are the key; every later char is masked with them and the seed
        for (int j = 4; j < shuffleChars.length; j++) {
            // The product is a long; casting to int and then char keeps its low 16 bits, and
            // because the factor is j-4, the first masked character gets no seed term.
            shuffleChars[j] = (char) (int) (shuffleChars[j] ^ shuffleChars[j % 4] ^ (j - 4) * seed);
        }
        String result = new String(shuffleChars, 4, shuffleChars.length - 4);
        int i3 = revision + 69;
        step = i3 % 128;
        i3 %= 2;
        return result;
    }

    public abstract static class AbstractArgs extends BridgeArgs {}
}
