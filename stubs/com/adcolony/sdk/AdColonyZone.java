/* Stand-in for AdColony's zone (see AdColony.java): rewarded once the example gives it a reward, as the ad service's dashboard would. */
package com.adcolony.sdk;

public class AdColonyZone {

    public static final int INTERSTITIAL = 0;

    private final String zoneId;
    private String rewardName;
    private int rewardAmount;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isRewarded() {
        return rewardName != null;
    }

    public int getZoneType() {
        return INTERSTITIAL;
    }

    /** The zone's reward, which the ad service's dashboard sets. */
    public void setReward(String name, int amount) {
        rewardName = name;
        rewardAmount = amount;
    }

    AdColonyReward reward() {
        return new AdColonyReward(zoneId, rewardName, rewardAmount);
    }
}
