/* Stand-in for AerServ's URL builder: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.aerserv.sdk.utils;

public final class UrlBuilder {
}
