/*
 * Holds a JSON configuration object and a RuleSet, and forwards the name, limit, block and retry
 * getters to the RuleSet, so setRuleSet must run before them. The JSON accessors are synchronized
 * on the instance, while the rule set accessors are not.
 */
package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

public class ConfigBase {
    private JSONObject json;
    private RuleSet ruleSet;

    public synchronized void setJson(JSONObject json) {
        this.json = json;
    }

    public final synchronized JSONObject getJson() {
        return json;
    }

    public final RuleSet getRuleSet() {
        return ruleSet;
    }

    public final void setRuleSet(RuleSet ruleSet) {
        this.ruleSet = ruleSet;
    }

    public List<String> getNames() {
        return ruleSet.getNames();
    }

    public int getLimit() {
        return ruleSet.getLimit();
    }

    public List<String> getBlocks() {
        return ruleSet.getBlocks();
    }

    public int getRetries() {
        return ruleSet.getRetries();
    }

    /**
     * Returns true unconditionally, as does isTracking; both are non-final, so subclasses can
     * override them.
     */
    public boolean isEnabled() {
        return true;
    }

    public boolean isTracking() {
        return true;
    }
}
