/*
 * Represents a braced sequence of statements. evaluate runs them in order against a session built
 * from the caller's, toString prints them one per indented line inside braces, and equals and
 * hashCode compare the statement arrays element by element. A result that is returning, breaking
 * or continuing ends the run early and is handed back unchanged, so whatever evaluated the block
 * can act on that flag.
 */
package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.List;

public final class Block extends Statement {
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Filled from the constructor's list into a new array of the same size, so later changes to
     * that list do not change which statements the block holds.
     */
    private Statement[] statements;

    public Block(List<Statement> statements) {
        this.statements = new Statement[statements.size()];
        statements.toArray(this.statements);
    }

    /**
     * Returns the last statement's result, or a value holding null when the block is empty; e.g.
     * for statements [a, break, c], c never runs and the break's flagged result is returned.
     */
    @Override // com.dralatec.traceback.ads.Statement
    public final FlexibleValue evaluate(BridgeSession session, AdsManager bridge) {
        FlexibleValue flexibleValue = new FlexibleValue(null);
        // Statements run against a session created from the caller's rather than against the
        // caller's own session object.
        BridgeSession bridgeSession = new BridgeSession(session);
        Statement[] statementArr = this.statements;
        int length = statementArr.length;
        int i = 0;
        while (i < length) {
            stateB = (stateA + 49) % 128;
            flexibleValue = statementArr[i].evaluate(bridgeSession, bridge);
            // Stops at the first statement whose result carries any of the three flags.
            if (!flexibleValue.isReturning()) {
                int i2 = stateB + 49;
                stateA = i2 % 128;
                boolean isBreaking = flexibleValue.isBreaking();
                if (i2 % 2 != 0) {
                    int i3 = 13 / 0;
                }
                // Only a result with none of the three flags moves the loop on to the next
                // statement.
                if (!isBreaking && !flexibleValue.isContinuing()) {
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

    /**
     * For two statements a and b this yields "{\n    a\n    b\n}", with each statement's own text
     * indented by four spaces; an empty block gives "{\n}".
     */
    @Override // com.dralatec.traceback.ads.Statement
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        for (Statement statement : this.statements) {
            stateA = (stateB + 95) % 128;
            sb.append("    ");
            sb.append(statement.toString());
            sb.append("\n");
        }
        String result = sb.append("}").toString();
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
                // An exact class match; because Block is final this is the same as obj being a
                // Block, which is what makes the cast below valid.
                if (getClass() != obj.getClass()) {
                    return false;
                }
                Statement[] statementArr = this.statements;
                Statement[] statementArr2 = ((Block) obj).statements;
                // Arrays.equals needs the same length and each pair of statements equal by their
                // own equals, in the same order.
                return Arrays.equals(statementArr, statementArr2);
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
        // Arrays.hashCode combines each statement's hashCode in order, matching the
        // element-by-element comparison in equals.
        int hashCode = Arrays.hashCode(this.statements);
        if (i1 % 2 != 0) {
            int i2 = 36 / 0;
        }
        return hashCode;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
