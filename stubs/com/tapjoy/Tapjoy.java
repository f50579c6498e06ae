/* Stand-in for Tapjoy's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.tapjoy;

public final class Tapjoy {
}
