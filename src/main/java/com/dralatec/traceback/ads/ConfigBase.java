package com.dralatec.traceback.ads;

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
}
