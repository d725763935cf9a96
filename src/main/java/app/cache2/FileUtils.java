/*
 * Resolves names against the app's internal files directory. getFile returns null for a missing
 * file, deleteFiles removes the files named by BuildFlags records, and openStream reads an
 * internal file first and falls back to the bundled assets. INSTANCE holds no state; all methods
 * are static.
 */
package app.cache2;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.safety.core.ServiceRegistry;

/**
 * {@link File}文件访问辅助工具，提供内部文件目录、读取、删除等访问辅助方法
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    public static File getDir(Context context) {

        return context.getFilesDir();
    }

    public static File getFile(Context context, String name) {

        File file = new File(context.getFilesDir(), name);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Records whose file does not exist are skipped; deletion goes through
     * ServiceRegistry.AdEventRecorder.delete.
     */
    public static void deleteFiles(Context context, List<BuildFlags> records) {

        for (BuildFlags next : records) {
            File file = getFile(context, next.name);
            if (file != null) {
                ServiceRegistry.AdEventRecorder.delete(file);
            }
        }
    }

    
    public static InputStream openStream(Context context, String path) {
        
        File intPath = getFile(context, path);
        if (intPath != null) {
            try {
                FileInputStream in = new FileInputStream(intPath);
                
                return in;
            } catch (IOException e) {
                // A FileNotFoundException can still occur if the file disappears after the exists
                // check, and it escapes unchecked.
                throw rethrow(e);
            }
        }
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            // A missing asset yields null rather than an exception, so callers must check for
            // null.
            return null;
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception leaves undeclared. The RuntimeException
        // return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
