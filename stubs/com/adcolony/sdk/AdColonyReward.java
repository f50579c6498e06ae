/* Stand-in for AdColony's reward (see AdColony.java): the reward of the zone whose ad was watched. */
package com.adcolony.sdk;

public class AdColonyReward {

    private final String zoneId;
    private final String name;
    private final int amount;

    AdColonyReward(String zoneId, String name, int amount) {
        this.zoneId = zoneId;
        this.name = name;
        this.amount = amount;
    }

    public int getRewardAmount() {
        return amount;
    }

    public String getRewardName() {
        return name;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return true;
    }
}
