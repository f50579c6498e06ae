/* Stand-in for Fyber's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.fyber;

public final class Fyber {
}
