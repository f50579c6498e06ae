/* Stand-in for Amazon's ad (see AdRegistration.java). */
package com.amazon.device.ads;

public interface Ad {
    void setListener(AdListener listener);

    boolean loadAd();
}
