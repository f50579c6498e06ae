/* Stand-in for Unity Ads' ad activity (Unity Ads 2): the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.unity3d.ads.adunit;

public final class AdUnitActivity {
}
