package app.download;

import android.content.Context;

/** Holds the download system's shared parts (the queue of running downloads, the notifier) and its settings. */
public class Logger3 {

    /** Settings of the downloads. */
    public static class Config {
        /** Whether a file's extension is set from the mime type the server answers. */
        public boolean enabled;
    }

    private static Logger3 instance;

    private final TaskQueue taskQueue = new TaskQueue();
    private final TaskNotifier notifier;

    private Logger3(Context context) {
        notifier = new TaskNotifier(context);
    }

    public static synchronized Logger3 getInstance(Context context) {
        if (instance == null) {
            instance = new Logger3(context.getApplicationContext());
        }
        return instance;
    }

    /** No caller names a setting for the extension fix: it is on. */
    public static Config getConfig(Context context) {
        Config config = new Config();
        config.enabled = true;
        return config;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public TaskNotifier getNotifier() {
        return notifier;
    }
}
