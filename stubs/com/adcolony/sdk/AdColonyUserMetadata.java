/* Stand-in for AdColony's AdColonyUserMetadata (see AdColony.java); the project names only the class. */
package com.adcolony.sdk;

public class AdColonyUserMetadata {
}
