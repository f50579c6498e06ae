package com.dralatec.traceback.ads;

public final class GreaterThan extends AbstractComparison {
    private static char charKey = '\u1d3f';
    private static long longKey;
    private static int intKey;
    private static int predicateCounter = 1;
    private static int predicateState;

    public GreaterThan(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    @Override
    final boolean matches(int compared) {
        int step = predicateCounter + 21;
        predicateState = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((compared > 0 ? 1 : 0) != 0) {
            int trueStep = predicateCounter + 9;
            predicateState = trueStep % 128;
            if ((trueStep % 2 == 0 ? 1 : zero) != 0) {
                return true;
            }
            try {
                ((GreaterThan) null).superHashCode();
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public final String symbol() {
        int step = predicateCounter + 107;
        predicateState = step % 128;
        String result;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            result = decrypt('\ua3f1', "", 350358347, "", "\0\0\0\0").intern();
            try {
                ((GreaterThan) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = decrypt('\ua3f1', "", 350358347, "", "\0\0\0\0").intern();
        }
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char keyMask, String keyText, int counterAdd, String cipherText, String counterText) {
        Object cipherSource = cipherText;
        Object keySource = keyText;
        int step = predicateState + 19;
        predicateCounter = step % 128;
        int parity = step % 2;
        char[] counter = (char[]) (counterText != null ? counterText.toCharArray() : counterText);
        int index = 0;
        if (cipherText != null) {
            int convertStep = predicateState + 39;
            predicateCounter = convertStep % 128;
            if ((convertStep % 2 == 0 ? 51 : 63) != 63) {
                cipherSource = cipherText.toCharArray();
                try {
                    int trap = 28 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                cipherSource = cipherText.toCharArray();
            }
        }
        char[] cipher = (char[]) cipherSource;
        char[] key = (char[]) ((char[]) ((keyText != null ? 7 : 20) == 7 ? keyText.toCharArray() : keySource)).clone();
        char[] counterCopy = (char[]) counter.clone();
        key[0] = (char) (keyMask ^ key[0]);
        counterCopy[2] += (char) counterAdd;
        int length = cipher.length;
        char[] output = new char[length];
        int loopStep = predicateState + 45;
        predicateCounter = loopStep % 128;
        int loopParity = loopStep % 2;
        while (index < length) {
            int roundStep = predicateCounter + 67;
            predicateState = roundStep % 128;
            if (roundStep % 2 != 0) {
                KeyStream.advance(key, counterCopy, index);
                output[index] = (char) (int) ((cipher[index] | key[index * 3 * 4]) % longKey ^ intKey ^ charKey);
                index += 96;
                continue;
            }
            KeyStream.advance(key, counterCopy, index);
            output[index] = (char) (int) (cipher[index] ^ key[(index + 3) % 4] ^ longKey ^ intKey ^ charKey);
            index++;
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
