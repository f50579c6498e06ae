/* Stand-in for Heyzap's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.heyzap.sdk.ads;

public final class HeyzapAds {
}
