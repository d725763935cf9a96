/*
 * Makes thread factories that number their threads under a given name and set each thread's daemon
 * flag.
 */
package concurrent.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories that name their threads after a prefix and set them daemon or not.
 */
public final class ThreadFactories {

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        // Each factory gets its own counter, so with the name "pool" the threads are called
        // pool-1, pool-2 and so on, per factory.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    public static ThreadFactory newThreadFactory(String name, boolean daemon) {
        return threadFactory(name, daemon);
    }
}
