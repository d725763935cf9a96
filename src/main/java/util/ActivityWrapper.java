package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, one job after another (the VIP sync's server check). */
public final class ActivityWrapper {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ActivityWrapper");
        thread.setDaemon(true);
        return thread;
    });

    private ActivityWrapper() {
    }

    public static void execute(Runnable job) {
        EXECUTOR.execute(job);
    }
}
