/*
 * Lets a raw Literal be built from a Double, Integer, Long or Boolean, each passed on unchanged,
 * so evaluation yields that boxed value.
 */
package com.dralatec.traceback.ads;

public final class NumericLiteral extends Literal {

    public NumericLiteral(Double literal, IndexedName origin) {
        super(literal, origin);
    }

    public NumericLiteral(Integer literal, IndexedName origin) {
        super(literal, origin);
    }

    public NumericLiteral(Long literal, IndexedName origin) {
        super(literal, origin);
    }

    public NumericLiteral(Boolean literal, IndexedName origin) {
        super(literal, origin);
    }
}
