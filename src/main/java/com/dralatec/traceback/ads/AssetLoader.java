package com.dralatec.traceback.ads;

/** Answers at once with what is stored under a name, and later, through the consumer, with a fresh value. */
public interface AssetLoader {
    String load(String name, String version, StringConsumer consumer);
}
