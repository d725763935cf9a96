/*
 * Process-wide map from caller keys to start timestamps, used to measure the time between put and
 * elapsedSince. Access goes through the class lock, and cleanup limits eviction work to one
 * background task every two hours.
 */
package app.analytics.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stats.core.StatsExecutors;

public class TimeCache {
    /**
     * Shared mutable map; any code that reaches it through getCache must synchronize on
     * TimeCache.class, as the cleanup task does.
     */
    public static final HashMap<String, Long> cache;
    public static long lastCleanup;

    /**
     * Putting the same key again replaces its start time.
     */
    public static synchronized void put(String key) {
        TimeCache.getCache().put(key, System.currentTimeMillis());
        TimeCache.cleanup();
    }

    /**
     * The entry is kept after it is read, so repeated calls keep measuring from the same start.
     * For example, a start of 1000 and a now of 4500 gives 3500. A missing key or a future start
     * gives -1, and only that path runs cleanup.
     */
    public static synchronized long elapsedSince(String key) {
        if (TimeCache.getCache().containsKey(key)) {
            long startTime = cache.get(key).longValue();
            long now = System.currentTimeMillis();
            if (now >= startTime) {
                return now - startTime;
            }
        }
        TimeCache.cleanup();
        return -1;
    }

    // At most every two hours, evicts entries stamped in the future or older than six hours.
    public static synchronized void cleanup() {
        if (System.currentTimeMillis() - lastCleanup > TimeUnit.HOURS.toMillis(2)) {
            StatsExecutors.executor.execute(new Runnable(){

                @Override
                public void run() {
                    long now = System.currentTimeMillis();
                    synchronized (TimeCache.class) {
                        Iterator<Map.Entry<String, Long>> i = TimeCache.getCache().entrySet().iterator();
                        while (i.hasNext()) {
                            long ts = i.next().getValue();
                            if (ts > now || now - ts > TimeUnit.HOURS.toMillis(6)) {
                                i.remove();
                            }
                        }
                        return;
                    }
                }
            });
            // Set when the task is scheduled, so the next sweep comes at least two hours after
            // this call even if the task has not run yet.
            lastCleanup = System.currentTimeMillis();
        }
    }

    public static HashMap getCache() {
        return cache;
    }

    static {
        cache = new HashMap(20);
        lastCleanup = System.currentTimeMillis();
    }
}
