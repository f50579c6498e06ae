/*
 * Expression that reads a named variable from the BridgeSession each time it is evaluated. A
 * failed read is logged and becomes a null FlexibleValue instead of propagating. Equality, hashing
 * and toString are all based solely on the variable name.
 */
package com.dralatec.traceback.ads;

public final class VariableRef extends Expression {
    private static int predicateCounter = 1;
    private static short[] shortTable;
    private static int predicateState;
    private static byte[] byteTable = {};
    private static int keyBase = 293332004;
    private static int lengthOffset = 44;
    private static int tableOffset = -123119739;
    /**
     * Set once in the constructor after passing through StringPool.intern, and used as the lookup
     * key in evaluate.
     */
    private String name;

    public VariableRef(String name, IndexedName indexedName) {
        super(indexedName);
        this.name = StringPool.intern(name);
    }

    public final String getName() {
        int step = predicateCounter + 47;
        predicateState = step % 128;
        int parity = step % 2;
        String result = name;
        int nextStep = predicateCounter + 47;
        predicateState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        int zero = 0;
        FlexibleValue value;
        try {
            // The lookup happens on every evaluation and is never cached. A variable changed in
            // the session between two evaluations is therefore seen by the second one.
            value = new FlexibleValue(session.getVariable(name));
        } catch (Exception e) {
            // The message combines toString, which is the variable name, with describeLocation.
            // The exception goes to the host's log tag rather than being rethrown.
            Logger.logError(host.getLogTag(),
                    new StringBuilder().append("Error reading variable ")
                    .append(this).append(describeLocation()).toString(), e);
            // Callers get a FlexibleValue wrapping null. A comparison against it then falls back
            // to compareValues, because parsing null as BigDecimal fails.
            return new FlexibleValue(null);
        }
        int step = predicateState + 39;
        predicateCounter = step % 128;
        if ((step % 2 != 0 ? 1 : zero) != 0) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Two references are equal when they are the same object, or when both are VariableRef and
     * their names are equal by String.equals. A null argument gives false.
     */
    @Override
    public final boolean equals(Object o) {
        int step = predicateCounter + 5;
        predicateState = step % 128;
        int parity = step % 2;
        int one = 1;
        if ((this == o ? 0 : 1) != 1) {
            int sameStep = predicateCounter + 1;
            predicateState = sameStep % 128;
            int sameParity = sameStep % 2;
            return true;
        }
        if ((o == null ? 0 : one) != 0) {
            int typeStep = predicateState + 19;
            predicateCounter = typeStep % 128;
            int typeParity = typeStep % 2;
            // Because the class is final, this exact-class check behaves like an instanceof test.
            if (getClass() == o.getClass()) {
                VariableRef other = (VariableRef) o;
                return name.equals(other.name);
            }
        }
        int endStep = predicateCounter + 23;
        predicateState = endStep % 128;
        if ((endStep % 2 != 0 ? 10 : 57) != 10) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null name hashes to 0. Otherwise the name's String hash is used, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public final int hashCode() {
        int step = predicateState + 55;
        predicateCounter = step % 128;
        int parity = step % 2;
        if ((name != null ? 69 : 20) != 69) {
            int nullStep = predicateCounter + 97;
            predicateState = nullStep % 128;
            int nullParity = nullStep % 2;
            return 0;
        }
        int hashStep = predicateState + 55;
        predicateCounter = hashStep % 128;
        int hashCode;
        if ((hashStep % 2 == 0 ? 10 : 62) != 62) {
            hashCode = name.hashCode();
            try {
                int trap = 95 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            hashCode = name.hashCode();
        }
        return hashCode;
    }

    /**
     * Returns the bare variable name, which is also the text inserted into the error message in
     * evaluate.
     */
    @Override
    public final String toString() {
        int step = predicateCounter + 3;
        predicateState = step % 128;
        int parity = step % 2;
        String result = name;
        int nextStep = predicateState + 69;
        predicateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 21 : 78) != 78) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    // Decodes an obfuscated string constant from the lookup tables.
    private static String decodeString(short delta, int lengthSeed, byte mask, int tableIndex, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int length = lengthSeed + lengthOffset;
        int fromTable;
        if ((length == -1 ? 69 : 53) != 53) {
            int step = predicateState + 75;
            predicateCounter = step % 128;
            int parity = step % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 12 : 74) != 74) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                length = (byte) (bytes[tableOffset + tableIndex] + lengthOffset);
            } else {
                length = (short) (shortTable[tableOffset + tableIndex] + lengthOffset);
            }
        }
        if (length > 0) {
            int step = predicateState + 9;
            predicateCounter = step % 128;
            int parity = step % 2;
            int position = tableIndex + length - 2 + tableOffset + ((fromTable != 0 ? 0 : 1) != 1 ? 1 : 0);
            char c = (char) (firstChar + keyBase);
            builder.append(c);
            for (int index = 1; (index < length ? 0 : 1) == 0; index++) {
                byte[] bytes = byteTable;
                int nextPosition;
                if (bytes != null) {
                    nextPosition = position - 1;
                    c += (byte) (bytes[position] + delta) ^ mask;
                    int loopStep = predicateState + 91;
                    predicateCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                } else {
                    short[] shorts = shortTable;
                    nextPosition = position - 1;
                    c += (short) (shorts[position] + delta) ^ mask;
                }
                position = nextPosition;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
