/* Stand-in for Fyber Marketplace's (Inneractive 7) ad manager: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
}
