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

    /**
     * How far the analytics holds events back (BundleChecker.isAllowedId): 0 not at all, 1 all but
     * a few, 2 all. Nothing in the app restricts it, so it stays 0.
     */
    public static volatile int count;

    public static int getCount() {
        return count;
    }

    private static final CounterStore INSTANCE = new CounterStore();

    /** The counters the strategy checks read (TimeCheckStrategy), one per check. */
    public static CounterStore getInstance() {
        return INSTANCE;
    }

    private static int valueOf(String name) {
        AtomicInteger counter = counters.get(name);
        return counter == null ? 0 : counter.get();
    }

    public int getCountA() {
        return valueOf("A");
    }

    public int getCountB() {
        return valueOf("B");
    }

    public int getCountC() {
        return valueOf("C");
    }

    public int getCountD() {
        return valueOf("D");
    }

    public int getCountE() {
        return valueOf("E");
    }
}
