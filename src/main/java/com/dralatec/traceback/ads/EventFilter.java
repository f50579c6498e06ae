/*
 * Single-method predicate that decides whether a pending result is accepted.
 */
package com.dralatec.traceback.ads;

public interface EventFilter {

    boolean accept(PendingResult pending);
}
