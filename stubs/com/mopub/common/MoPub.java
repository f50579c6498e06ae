/* Stand-in for MoPub's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.mopub.common;

public final class MoPub {
}
