/* Stand-in for Unity Ads' entry point, in the ads2 package the SDK names: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.unity3d.ads2;

public final class UnityAds {
}
