/* Stand-in for AdColony's AdColonyAdOptions (see AdColony.java); the project names only the class. */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
