/*
 * Holds one fixed value in an expression tree; each evaluation wraps it in a new FlexibleValue,
 * and equality and hashing follow the held value, with null matching only null.
 */
package com.dralatec.traceback.ads;

public class Literal<T> extends Expression {

    private T value;

    public Literal(T literal, IndexedName origin) {
        super(origin);
        this.value = literal;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager comms) {
        return new FlexibleValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a Literal and a subclass instance holding equal values are
        // still unequal.
        if (o == null || getClass() != o.getClass()) return false;

        Literal<?> literal = (Literal<?>) o;
        return (value != null) ? (value.equals(literal.value)) : (literal.value == null);
    }

    @Override
    public int hashCode() {
        return (value != null ? value.hashCode() : 0);
    }
}
