package com.dralatec.traceback.ads;

import java.util.List;

public final class Block extends Statement {
    private static int stateA = 0;
    private static int stateB = 1;
    private static int[] keyInts = {};
    private Statement[] statements;

    public Block(List<Statement> statements) {
        this.statements = new Statement[statements.size()];
        statements.toArray(this.statements);
    }

    @Override // com.dralatec.traceback.ads.Statement
    public final FlexibleValue evaluate(BridgeSession session, BridgeHost bridge) {
        FlexibleValue flexibleValue = new FlexibleValue(null);
        BridgeSession bridgeSession = new BridgeSession(session);
        Statement[] statementArr = this.statements;
        int length = statementArr.length;
        int i = 0;
        while (i < length) {
            stateB = (stateA + 49) % 128;
            flexibleValue = statementArr[i].evaluate(bridgeSession, bridge);
            // Stops at the first statement whose result carries any of the three flags.
            if (!flexibleValue.isStrict()) {
                int i2 = stateB + 49;
                stateA = i2 % 128;
                boolean isFrozen = flexibleValue.isFrozen();
                if (i2 % 2 != 0) {
                    int i3 = 13 / 0;
                }
                if (!isFrozen && !flexibleValue.isCached()) {
                    i++;
                    continue;
                }
            }
            int i4 = stateA + 79;
            stateB = i4 % 128;
            if (i4 % 2 == 0) {
                ((Block) null).super$hashCode();
            }
            return flexibleValue;
        }
        return flexibleValue;
    }

    @Override // com.dralatec.traceback.ads.Statement
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(new int[]{-337141136, 1910895599}, 2).intern());
        for (Statement statement : this.statements) {
            stateA = (stateB + 95) % 128;
            sb.append(decode(new int[]{938740029, 470914995}, 4).intern());
            sb.append(statement.toString());
            sb.append(decode(new int[]{1612110987, 1599378168}, 1).intern());
        }
        String result = sb.append(decode(new int[]{1298856240, -906695457}, 1).intern()).toString();
        stateA = (stateB + 43) % 128;
        return result;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                int i = stateA + 107;
                stateB = i % 128;
                if (i % 2 == 0) {
                    ((Block) null).super$hashCode();
                }
                if (getClass() != obj.getClass()) {
                    return false;
                }
                Statement[] statementArr = this.statements;
                Statement[] statementArr2 = ((Block) obj).statements;
                return statementArr != null ? statementArr.equals(statementArr2) : statementArr2 == null;
            }
            return false;
        }
        int i = stateB + 45;
        stateA = i % 128;
        return i % 2 == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = stateA + 71;
        stateB = i % 128;
        if (i % 2 == 0) {
            Statement[] statementArr = this.statements;
            int length = ((Object[]) null).length;
            if (statementArr == null) {
                return 0;
            }
        } else if (this.statements == null) {
            return 0;
        }
        int i1 = stateB + 99;
        stateA = i1 % 128;
        int hashCode = this.statements.hashCode();
        if (i1 % 2 != 0) {
            int i2 = 36 / 0;
        }
        return hashCode;
    }

    // Decodes an obfuscated string from packed int pairs, four chars per pair.
    private static String decode(int[] ints, int length) {
        char[] cArr = new char[4];
        char[] cArr2 = new char[ints.length << 1];
        int[] clone = keyInts.clone();
        stateA = (stateB + 85) % 128;
        for (int i = 0; i < ints.length; i += 2) {
            stateB = (stateA + 109) % 128;
            cArr[0] = (char) (ints[i] >> 16);
            cArr[1] = (char) ints[i];
            cArr[2] = (char) (ints[i + 1] >> 16);
            cArr[3] = (char) ints[i + 1];
            BlockCipher2.transform(cArr, clone, false);
            int i2 = i << 1;
            cArr2[i2] = cArr[0];
            cArr2[i2 + 1] = cArr[1];
            cArr2[i2 + 2] = cArr[2];
            cArr2[i2 + 3] = cArr[3];
        }
        return new String(cArr2, 0, length);
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
