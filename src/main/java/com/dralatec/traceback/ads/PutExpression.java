/*
 * Assigns a value into a container: the inherited left operand yields the target, the inherited
 * right operand yields the key or index, and a third expression yields the value to store.
 * Evaluation resolves the key and the value before the target, then chooses how to store based on
 * the target's runtime type: JSON object, JSON array, Map, List or Object[]. Any failure during
 * target resolution or storing is logged through the manager's log tag rather than thrown. Every
 * path through the try block and its catch returns the resolved value, so the expression's result
 * is always the value that was meant to be stored.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PutExpression extends BinaryExpression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA2 = 1;
    private static int cursorB2;
    /**
     * The expression for the value to store; its result is also what evaluate returns.
     */
    private Expression valueExpr;

    public PutExpression(Expression target, Expression key, Expression value, IndexedName indexedName) {
        super(target, key, indexedName);
        this.valueExpr = value;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager manager) {
        // The key and the value are resolved outside the try, so an exception raised while
        // resolving them propagates to the caller instead of being logged.
        FlexibleValue key = getRight().resolve(session, manager);
        FlexibleValue value = valueExpr.resolve(session, manager);
        try {
            Object target = getLeft().resolve(session, manager).getValue();
            if (target instanceof JSONObject) {
                ((JSONObject) target).put((String) key.getValue(), value.getValue());
                return value;
            }
            if (target instanceof JSONArray) {
                ((JSONArray) target).put(key.asNumber().intValue(), value.getValue());
                return value;
            }
            if (target instanceof Map) {
                int i = cursorB2 + 97;
                cursorA2 = i % 128;
                int parity = i % 2;
                ((Map) target).put(key.getValue(), value.getValue());
                return value;
            }
            if (target instanceof List) {
                ((List) target).set(key.asNumber().intValue(), value.getValue());
                return value;
            }
            // A null target fails every instanceof test and then throws NullPointerException on
            // getClass, which lands in the catch; an unsupported non-array type is logged here
            // without an exception.
            if (!target.getClass().isArray()) {
                Logger.logError(manager.getLogTag(),
                        new StringBuilder()
                        .append("Cannot put ")
                        .append(this).append(describeLocation())
                        .append(" in ")
                        .append(target).toString(), null);
                return value;
            }
            int i = cursorA2 + 67;
            cursorB2 = i % 128;
            int parity = i % 2;
            ((Object[]) target)[key.asNumber().intValue()] = value.getValue();
            return value;
        } catch (Exception e) {
            Logger.logError(manager.getLogTag(),
                    new StringBuilder()
                    .append("Cannot put ")
                    .append(this).append(describeLocation()).toString(), e);
            return value;
        }
    }

    @Override
    public final String toString() {
        // Extends the inherited "target[key]" form, so target m, key k and value v give "m[k] =
        // v".
        String result = new StringBuilder().append(super.toString())
                .append(" = ")
                .append(valueExpr.toString()).toString();
        int i = cursorA2 + 43;
        cursorB2 = i % 128;
        int parity = i % 2;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                // The inherited check already compares class, target and key, so only the value
                // expression is left to compare.
                if (!super.equals(o)) {
                    int i = cursorB2 + 37;
                    cursorA2 = i % 128;
                    int parity = i % 2;
                    return false;
                }
                PutExpression other = (PutExpression) o;
                if (valueExpr != null) {
                    // Equal targets and keys with a non-null value expression defer to that
                    // expression's equals.
                    return valueExpr.equals(other.valueExpr);
                }
                if (other.valueExpr == null) {
                    return true;
                }
                int i = cursorA2 + 17;
                cursorB2 = i % 128;
                int parity = i % 2;
            }
            return false;
        }
        int i = cursorA2 + 111;
        cursorB2 = i % 128;
        return i % 2 == 0;
    }

    @Override
    public final int hashCode() {
        int i = cursorB2 + 95;
        cursorA2 = i % 128;
        int parity = i % 2;
        int valueHash = 0;
        int base;
        done: {
            if (parity != 0) {
                // On this branch the inherited hash is scaled by 31 and the value's hash added; an
                // inherited hash of 67 and a value hash of 4 give 67 * 31 + 4 = 2081, and a null
                // value adds 0.
                base = super.hashCode() * 31;
                if (valueExpr == null) {
                    break done;
                }
            } else {
                base = super.hashCode() >> 63;
                if (valueExpr == null) {
                    break done;
                }
            }
            valueHash = valueExpr.hashCode();
            int j = cursorA2 + 47;
            cursorB2 = j % 128;
            int jParity = j % 2;
        }
        int result = base + valueHash;
        int k = cursorA2 + 89;
        cursorB2 = k % 128;
        int kParity = k % 2;
        return result;
    }
}
