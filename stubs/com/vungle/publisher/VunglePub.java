/* Stand-in for Vungle 5's (publisher SDK) entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.vungle.publisher;

public final class VunglePub {
}
