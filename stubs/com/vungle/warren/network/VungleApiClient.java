/* Stand-in for the API client of later Vungle 6 releases: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.vungle.warren.network;

public final class VungleApiClient {
}
