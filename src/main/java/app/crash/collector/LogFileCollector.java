/*
 * On a crash, copies the regular files in the app's files/logs folder whose names end in .log into
 * the report's file store. A copy that throws IOException is dropped, and the loop goes on with
 * the next file.
 */
package app.crash.collector;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

/**
 * Puts the app's log files (files/logs/*.log) into the crash report, each under its own name.
 */
public class LogFileCollector extends BaseCollector {

    public static final String SUFFIX = ".log";

    public final Context context;

    public LogFileCollector(Context context) {
        this.context = context;
    }

    public static boolean matches(String fileName) {
        return fileName != null && fileName.endsWith(SUFFIX);
    }

    @Override
    public void onCrash(HeraStore store, Thread thread, Throwable e) {
        File[] files = new File(context.getFilesDir(), "logs").listFiles();
        // listFiles gives null when the folder is missing or cannot be read, so the report then
        // gets no logs.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && matches(file.getName())) {
                try {
                    store.getFileStore().putByCopy(file.getName(), file);
                } catch (IOException ignored) {
                }
            }
        }
    }
}
