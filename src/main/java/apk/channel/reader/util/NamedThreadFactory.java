/*
 * Creates threads named with a fixed prefix and a running counter, each setting its own Android
 * thread priority once it starts.
 */
package apk.channel.reader.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber;
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String namePrefix, int priority) {
        this.threadNumber = new AtomicInteger();
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // The counter starts at 0, so names run prefix-0, prefix-1, and so on.
        Thread thread = new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement()) {
            @Override
            public void run() {
                // Set here because setThreadPriority changes the calling thread, which is the new
                // thread only once it runs.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
        return thread;
    }
}
