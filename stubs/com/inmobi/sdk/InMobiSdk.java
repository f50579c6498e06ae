/* Stand-in for InMobi's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.inmobi.sdk;

public final class InMobiSdk {
}
