/*
 * Maps download ids to their futures so that a running download can be looked up or interrupted;
 * every method locks the instance.
 */
package app.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/** The downloads that run, by id, so that one can be stopped. */
public class TaskQueue {

    private final Map<Long, Future<?>> running = new HashMap<>();

    public synchronized void add(long id, Future<?> future) {
        running.put(id, future);
    }

    public synchronized boolean contains(long id) {
        Future<?> future = running.get(id);
        // A finished or cancelled future counts as not running, even while its entry is still in
        // the map.
        return future != null && !future.isDone();
    }

    public synchronized void cancel(long id) {
        Future<?> future = running.remove(id);
        if (future != null) {
            future.cancel(true);
        }
    }
}
