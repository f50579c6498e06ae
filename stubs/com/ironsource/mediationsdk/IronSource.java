/* Stand-in for IronSource's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.ironsource.mediationsdk;

public final class IronSource {
}
