package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

public final class TryCatchResolver extends Statement {
    private Block primaryHandler;
    private Block fallbackHandler;
    private VariableRef errorKey;

    public TryCatchResolver(Block primaryHandler, Block fallbackHandler,
                            VariableRef errorKey) {
        this.primaryHandler = primaryHandler;
        this.fallbackHandler = fallbackHandler;
        this.errorKey = errorKey;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession scope, AdsManager manager) {
        if (this.primaryHandler != null) {
            try {
                return this.primaryHandler.evaluate(new BridgeSession(scope), manager);
            } catch (Throwable error) {
                if (this.fallbackHandler != null) {
                    Map<String, Object> errorObj = new HashMap<>();
                    if (this.errorKey != null) {
                        errorObj.put(StringPool.intern(this.errorKey.getName()), error);
                    }

                    return this.fallbackHandler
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
            final TryCatchResolver tryCatchResolver = (TryCatchResolver) obj;
            if (this.primaryHandler != null
                    ? !this.primaryHandler.equals(tryCatchResolver.primaryHandler)
                    : tryCatchResolver.primaryHandler != null) {
                return false;
            }

            if (this.fallbackHandler != null
                    ? !this.fallbackHandler.equals(tryCatchResolver.fallbackHandler)
                    : tryCatchResolver.fallbackHandler != null) {
                return false;
            }

            if (this.errorKey != null) {
                return this.errorKey.equals(tryCatchResolver.errorKey);
            }

            if (tryCatchResolver.errorKey == null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        int n2;
        if (this.primaryHandler != null) {
            n2 = this.primaryHandler.hashCode();
        } else {
            n2 = 0;
        }

        if (this.fallbackHandler != null) {
            n = this.fallbackHandler.hashCode();
        }

        int n3;
        if (this.errorKey != null) {
            n3 = this.errorKey.hashCode();
        } else {
            n3 = 0;
        }

        return (n2 * 31 + n) * 31 + n3;
    }
}
