// Stand-in for the JCore SDK's file helpers in AppStateUtils (not in the project), with what the
// built util2.FileCache calls: write a text file (making its folder) and read it back whole.
// writeFile and saveFile are the SDK's two names for the same write. isRestricted: whether the
// user has restricted the app's background work (Android 9+).
package cn.jiguang.config3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AppStateUtils {

    public static boolean isRestricted(android.content.Context context) {
        if (context == null || android.os.Build.VERSION.SDK_INT < 28) {
            return false;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    public static boolean writeFile(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean saveFile(File file, String content) {
        return writeFile(file, content);
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    private static final java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();

    // Runs the task on the SDK's one background worker, in the order given.
    public static void execute(Runnable task) {
        worker.execute(task);
    }
}
