/*
 * Immutable value holding an offset and a length plus start and end times. The no-argument
 * constructor leaves every field at zero, and the getters return the stored values without checks
 * or conversion.
 */
package com.dralatec.traceback.ads;

public final class Range {
    private int offset;
    private int length;
    private long startTime;
    private long endTime;

    public Range() {

    }

    public Range(int offset, int length, long startTime, long endTime) {
        this.offset = offset;
        this.length = length;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getLength() {
        return length;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }
}
