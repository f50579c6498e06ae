/*
 * Static int helpers; wrapAround returns num minus one wrapped into base, e.g. num 0 with base 5
 * gives 4.
 */
package com.dralatec.traceback.ads;

public final class IntMath {
    public static int divide(int lhs, int rhs) {
        return lhs / rhs;
    }
    public static int modulo(int lhs, int rhs) {
        return lhs % rhs;
    }
    public static int wrapAround(int num, int base) {
        return ((base + num) - 1) % base;
    }
    public static int multiplyAdd(int lhsMult, int add, int rhsMult) {
        return (lhsMult * rhsMult) + add;
    }
}
