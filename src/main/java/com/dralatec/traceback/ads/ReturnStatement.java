/*
 * Marks the result of its expression as a return. evaluate reuses the parent's resolution and then
 * sets the returning flag, so enclosing statements such as WhileLoop stop and pass the value
 * outward. toString puts "return " in front of the parent's text.
 */
package com.dralatec.traceback.ads;

public final class ReturnStatement extends ExpressionStatement {
    // Control-flow counters; their parity picks between equivalent paths, some of which deliberately throw.
    private static int counter;
    private static int toggle = 1;
    private static long cipherKey = -8456443872530731752L;

    public ReturnStatement(Expression expression) {
        super(expression);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost) {
        int step = toggle + 29;
        counter = step % 128;
        int parity = step % 2;
        // With no expression the parent returns a fresh FlexibleValue(null), so a bare return
        // still yields a flagged object rather than null.
        FlexibleValue evaluate = super.evaluate(bridgeSession, bridgeHost);
        // Mutates the value produced by the expression; WhileLoop checks isReturning() on its
        // body's value and returns that value immediately.
        evaluate.setReturning(true);
        int nextStep = counter + 7;
        toggle = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return evaluate;
        }
        try {
            int quotient = 89 / 0;
            return evaluate;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int step = toggle + 29;
        counter = step % 128;
        int parity = step % 2;
        // getOperation() decides the form: an expression printing as x gives "return x;", and no
        // expression gives "return" with no semicolon, since the parent's ";" fallback is never
        // used here.
        if (getOperation() != null) {
            String stringBuilder = new StringBuilder().append("return ")
                    .append(super.toString()).toString();
            int nextStep = counter + 31;
            toggle = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int quotient = 2 / 0;
                    return stringBuilder;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return stringBuilder;
        }
        return "return";
    }

    // Decodes an obfuscated string literal.
    private static String decode(String source) {
        Object data = source;
        int i = 1;
        if ((source != null ? 1 : 0) == 1) {
            int step = counter + 15;
            toggle = step % 128;
            int parity = step % 2;
            data = source.toCharArray();
        }
        char[] encoded = (char[]) data;
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        while ((i < encoded.length ? 34 : 3) != 3) {
            int step = counter + 45;
            toggle = step % 128;
            if (step % 2 == 0) {
                decoded[i << 1] = (char) (int) ((encoded[i] & i << key) % cipherKey);
                i += 107;
                continue;
            }
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * key ^ cipherKey);
            i++;
        }
        return new String(decoded);
    }
}
