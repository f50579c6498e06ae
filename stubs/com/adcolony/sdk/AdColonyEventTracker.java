/* Stand-in for AdColony's AdColonyEventTracker (see AdColony.java); the project names only the class. */
package com.adcolony.sdk;

public class AdColonyEventTracker {
}
