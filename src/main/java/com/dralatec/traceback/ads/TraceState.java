/*
 * Each instance creates one FieldFinder and one ReferenceFinder up front; the getters return those
 * same objects every time.
 */
package com.dralatec.traceback.ads;

public final class TraceState {

    private FieldFinder fieldFinder = new FieldFinder();
    private ReferenceFinder referenceFinder = new ReferenceFinder();

    public final FieldFinder getFieldFinder() {
        return fieldFinder;
    }

    public final ReferenceFinder getReferenceFinder() {
        return referenceFinder;
    }
}
