/*
 * Supplies configuration values through the ConfigBase contract. The constructor stores a RuleSet
 * with setRuleSet, and four getters forward to that RuleSet. The enabled and tracking flags come
 * from the base class's JSON instead, each defaulting to true when its key is absent.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public final class DefaultConfig extends ConfigBase {

    private final boolean enabled = true;
    private final boolean tracking = true;

    public DefaultConfig(RuleSet cfg) {
        setRuleSet(cfg);
    }

    @Override
    public final List<String> getNames() {
        return getRuleSet().getNames();
    }

    @Override
    public final int getLimit() {
        return getRuleSet().getLimit();
    }

    @Override
    public final List<String> getBlocks() {
        return getRuleSet().getBlocks();
    }

    @Override
    public final int getRetries() {
        return getRuleSet().getRetries();
    }

    @Override
    public final boolean isEnabled() {
        // optBoolean also falls back to true when the value is not a boolean, so only boolean
        // false or the string "false" in any letter case turns this off.
        return getJson().optBoolean("enabled", true);
    }

    @Override
    public final boolean isTracking() {
        return getJson().optBoolean("tracking", true);
    }


    private static long key = 4482786110726915575L;

    // The first four decoded chars act as a rolling key for the rest and are not part of the result.
    private static String decode(String s) {
        char[] source = s != null ? s.toCharArray() : null;
        char[] b = CharShuffler.shuffleChars(key, source);
        for (int k = 4; k < b.length; ++k) {
            b[k] = (char) (b[k] ^ b[k % 4] ^ (k - 4) * key);
        }
        return new String(b, 4, b.length - 4);
    }
}
