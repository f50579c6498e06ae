package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

public final class TryCatchStatement extends Statement {
    private Block tryBlock;
    private Block catchBlock;
    private VariableRef errorVariable;

    public TryCatchStatement(Block tryBlock, Block catchBlock,
                             VariableRef errorVariable) {
        this.tryBlock = tryBlock;
        this.catchBlock = catchBlock;
        this.errorVariable = errorVariable;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession scope, AdsManager manager) {
        if (this.tryBlock != null) {
            try {
                return this.tryBlock.evaluate(new BridgeSession(scope), manager);
            } catch (Throwable error) {
                if (this.catchBlock != null) {
                    Map<String, Object> errorObj = new HashMap<>();
                    if (this.errorVariable != null) {
                        errorObj.put(StringPool.intern(this.errorVariable.getName()), error);
                    }

                    return this.catchBlock
                            .evaluate(new BridgeSession(errorObj, scope), manager);
                }
            }
        }

        return new FlexibleValue(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null && this.getClass() == obj.getClass()) {
            final TryCatchStatement tryCatchStatement = (TryCatchStatement) obj;
            if (this.tryBlock != null
                    ? !this.tryBlock.equals(tryCatchStatement.tryBlock)
                    : tryCatchStatement.tryBlock != null) {
                return false;
            }

            if (this.catchBlock != null
                    ? !this.catchBlock.equals(tryCatchStatement.catchBlock)
                    : tryCatchStatement.catchBlock != null) {
                return false;
            }

            if (this.errorVariable != null) {
                return this.errorVariable.equals(tryCatchStatement.errorVariable);
            }

            if (tryCatchStatement.errorVariable == null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        int n2;
        if (this.tryBlock != null) {
            n2 = this.tryBlock.hashCode();
        } else {
            n2 = 0;
        }

        if (this.catchBlock != null) {
            n = this.catchBlock.hashCode();
        }

        int n3;
        if (this.errorVariable != null) {
            n3 = this.errorVariable.hashCode();
        } else {
            n3 = 0;
        }

        return (n2 * 31 + n) * 31 + n3;
    }
}
