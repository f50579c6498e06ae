/* Stand-in for a HyprMX offer (see com/hyprmx/android/sdk/HyprMXHelper.java): an ad that rewards the user who finishes it. */
package com.hyprmx.android.sdk.api.data;

public class Offer extends Ad {

    private final int rewardQuantity;
    private final String rewardText;

    public Offer(int id, String type, String title, int rewardQuantity, String rewardText) {
        super(id, type, title);
        this.rewardQuantity = rewardQuantity;
        this.rewardText = rewardText;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public String getRewardText() {
        return rewardText;
    }

    /** The offer's page. */
    public String getUrl() {
        return "https://offers.hyprmx.com/" + type + "/" + id;
    }
}
