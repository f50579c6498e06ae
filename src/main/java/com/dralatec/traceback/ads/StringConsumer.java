package com.dralatec.traceback.ads;

/*
 * An object that consumes a string.
 */
public interface StringConsumer {
    void consume(String string);
}
