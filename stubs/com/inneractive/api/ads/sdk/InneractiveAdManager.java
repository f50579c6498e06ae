/* Stand-in for the legacy Inneractive SDK's ad manager: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.inneractive.api.ads.sdk;

public final class InneractiveAdManager {
}
