/* Stand-in for Presage's opt-in video callback (see ../../Presage.java). */
package io.presage.interstitial.optinvideo;

import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.PresageInterstitialCallback;

public interface PresageOptinVideoCallback extends PresageInterstitialCallback {

    default void onAdRewarded(RewardItem reward) {
    }
}
