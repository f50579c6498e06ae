/*
 * Empty final class with no members.
 */
package com.dralatec.traceback.ads;

public final class EmptyHolder {
}
