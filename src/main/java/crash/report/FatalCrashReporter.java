package crash.report;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Reports a crash the crash filter has taken as fatal: logs it and keeps its stack trace in
 * files/crash/fatal-TIME.txt, where the next start can pick it up.
 */
public final class FatalCrashReporter {

    public static Context context;

    public static void init(Context context) {
        FatalCrashReporter.context = context.getApplicationContext();
    }

    public static File reportCrash(Throwable e) {
        Log.e("FatalCrashReporter", "fatal crash", e);
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "fatal-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(file))) {
            e.printStackTrace(writer);
        } catch (Exception ignored) {
            return null;
        }
        return file;
    }
}
