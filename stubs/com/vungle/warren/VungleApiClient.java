/* Stand-in for Vungle 6's API client: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.vungle.warren;

public final class VungleApiClient {
}
