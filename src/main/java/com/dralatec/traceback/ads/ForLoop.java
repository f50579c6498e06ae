package com.dralatec.traceback.ads;

public final class ForLoop extends Statement {
    // Control-flow counters; their parity picks between equivalent paths, some of which deliberately throw.
    private static int toggle = 1;
    private static int counter;
    private static long cipherKey = 2123287598575816695L;
    private Expression initializer;
    private Expression condition;
    private Expression step;
    private Statement body;

    public ForLoop(Expression initializer, Expression condition, Expression step, Statement body) {
        this.initializer = initializer;
        this.condition = condition;
        this.step = step;
        this.body = body;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost) {
        Expression initializer = this.initializer;
        if ((initializer != null ? 89 : 39) != 89) {
            new FlexibleValue(null);
        } else {
            initializer.resolve(bridgeSession, bridgeHost);
        }
        while (this.condition.resolve(bridgeSession, bridgeHost).asBoolean()) {
            int next = counter + 93;
            toggle = next % 128;
            int parity = next % 2;
            FlexibleValue evaluate = this.body.evaluate(bridgeSession, bridgeHost);
            if ((!evaluate.isBreaking() ? 1 : 0) == 0) {
                break;
            }
            if (evaluate.isReturning()) {
                int returnNext = counter + 41;
                toggle = returnNext % 128;
                int returnParity = returnNext % 2;
                return evaluate;
            }
            Expression stepExpression = this.step;
            if ((stepExpression != null ? 97 : 33) != 33) {
                int stepNext = counter + 61;
                toggle = stepNext % 128;
                int stepParity = stepNext % 2;
                stepExpression.resolve(bridgeSession, bridgeHost);
                continue;
            }
            new FlexibleValue(null);
        }
        return new FlexibleValue(null);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("for (");
        if ((this.initializer != null ? 55 : 98) != 98) {
            stringBuilder.append(this.initializer);
        }
        stringBuilder.append("; ");
        stringBuilder.append(this.condition);
        stringBuilder.append("; ");
        if ((this.step != null ? 1 : 0) != 0) {
            int next = counter + 121;
            toggle = next % 128;
            int parity = next % 2;
            stringBuilder.append(this.step);
        }
        String text = stringBuilder.append(") ").append(this.body).toString();
        int next = counter + 67;
        toggle = next % 128;
        int parity = next % 2;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int next = counter + 123;
        toggle = next % 128;
        int parity = next % 2;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int classNext = counter + 25;
            toggle = classNext % 128;
            if (classNext % 2 == 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = obj.getClass();
                try {
                    int quotient = 53 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (ownClass != otherClass) {
                    return false;
                }
            } else if ((getClass() != obj.getClass() ? 1 : 0) != 0) {
                return false;
            }
            ForLoop other = (ForLoop) obj;
            Expression initializer = this.initializer;
            if (initializer != null) {
                int initNext = counter + 5;
                toggle = initNext % 128;
                int mismatchNext;
                if (initNext % 2 == 0) {
                    boolean equals = initializer.equals(other.initializer);
                    try {
                        int quotient = 2 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!equals) {
                        mismatchNext = toggle + 63;
                        counter = mismatchNext % 128;
                        int mismatchParity = mismatchNext % 2;
                        return false;
                    }
                } else if (!initializer.equals(other.initializer)) {
                    mismatchNext = toggle + 63;
                    counter = mismatchNext % 128;
                    int mismatchParity = mismatchNext % 2;
                    return false;
                }
            } else if ((other.initializer != null ? 1 : 0) != 0) {
                return false;
            }
            if (this.condition != null) {
                int conditionNext = counter + 109;
                toggle = conditionNext % 128;
                int conditionParity = conditionNext % 2;
                if (!this.condition.equals(other.condition)) {
                    return false;
                }
            } else if (other.condition != null) {
                return false;
            }
            Expression step = this.step;
            if (step != null) {
                int stepNext = toggle + 43;
                counter = stepNext % 128;
                if (stepNext % 2 != 0) {
                    boolean equals = step.equals(other.step);
                    try {
                        int quotient = 23 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!equals) {
                        return false;
                    }
                } else if (!step.equals(other.step)) {
                    return false;
                }
            } else if ((other.step != null ? 0 : 1) == 0) {
                return false;
            }
            Statement body = this.body;
            Statement otherBody = other.body;
            if (body != null) {
                return body.equals(otherBody);
            }
            return (otherBody == null ? 1 : 0) == 1;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hasInitializer = this.initializer != null ? 97 : 66;
        int zero = 0;
        int hashCode;
        if (hasInitializer != 66) {
            hashCode = this.initializer.hashCode();
            int next = toggle + 101;
            counter = next % 128;
            int parity = next % 2;
        } else {
            hashCode = 0;
        }
        int partial = (hashCode * 31 + ((this.condition != null ? 50 : 96) != 50 ? 0 : this.condition.hashCode())) * 31;
        int stepHash;
        if (this.step != null) {
            int next = toggle + 9;
            counter = next % 128;
            int parity = next % 2;
            stepHash = this.step.hashCode();
        } else {
            int next = toggle + 103;
            counter = next % 128;
            int parity = next % 2;
            stepHash = 0;
        }
        int scaled = (partial + stepHash) * 31;
        Statement body = this.body;
        return scaled + (body != null ? body.hashCode() : zero);
    }

    // Decodes an obfuscated string literal.
    private static String decode(String source) {
        Object data = source;
        int next = toggle + 115;
        counter = next % 128;
        convert: {
            if ((next % 2 != 0 ? 15 : 88) != 15) {
                if (source == null) {
                    break convert;
                }
            } else {
                try {
                    int quotient = 5 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (source == null) {
                    break convert;
                }
            }
            data = source.toCharArray();
            int charsNext = counter + 45;
            toggle = charsNext % 128;
            int parity = charsNext % 2;
        }
        char[] encoded = (char[]) data;
        char[] mixed = CharShuffler.shuffleChars(cipherKey, encoded);
        for (int position = 4; (position < mixed.length ? 27 : 74) == 27; position++) {
            mixed[position] = (char) (int) (mixed[position] ^ mixed[position % 4] ^ (position - 4) * cipherKey);
        }
        return new String(mixed, 4, mixed.length - 4);
    }
}
