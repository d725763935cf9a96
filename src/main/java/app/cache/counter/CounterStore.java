/*
 * Holds one process-wide map of named atomic counters; initCounters empties it, so every count
 * starts over.
 */
package app.cache.counter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named counters kept for the running process.
 */
public final class CounterStore {

    public static final ConcurrentHashMap<String, AtomicInteger> counters = new ConcurrentHashMap<>();

    public static void initCounters() {
        counters.clear();
    }
}
