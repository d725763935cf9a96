package app.download;

import android.content.Context;
import android.text.TextUtils;

import apk.channel.reader.AppContext;

/** Holds the download system's shared parts (the queue of running downloads, the notifier) and its settings. */
public class Logger3 {

    public static final String KEY_FIX_EXTENSION = "download_fix_extension";

    /** Settings of the downloads, from the remote config. */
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

    /** Missing or unreadable values leave the extension fix on. */
    public static Config getConfig(Context context) {
        Config config = new Config();
        String value = AppContext.getString(KEY_FIX_EXTENSION, "");
        config.enabled = TextUtils.isEmpty(value) || !"0".equals(value.trim()) && !"false".equalsIgnoreCase(value.trim());
        return config;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public TaskNotifier getNotifier() {
        return notifier;
    }
}
