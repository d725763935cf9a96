/*
 * Resolves a cache or files directory path, using external storage when StorageHelper reports the
 * expected state and internal storage otherwise.
 */
package app.tasks.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*
 * 缓存地址获取辅助类
 */
public final class CacheDirs {

    /**
     * Shared instance; the marker constructor only delegates to the no-arg one.
     */
    public static final CacheDirs.Dirs instance = new CacheDirs.Dirs((DefaultConstructorMarker)null);

    /**
     * 缓存地址获取辅助类
     */
    public static final class Dirs {

        public Dirs() {
        }

        public Dirs(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDir(Context context, boolean absPath, boolean isCacheDir) {
            File file;
            if (StorageHelper.instance.matchesExternalStorageState()) {
                // External dirs can be null when storage is unavailable, which returns the empty
                // string; the files branch uses the Downloads subdirectory.
                file = isCacheDir ? context.getExternalCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (file == null) {
                    return "";
                }

                if (absPath) {
                    return file.getAbsolutePath();
                }
            } else {
                // Internal dirs get no null check; absPath true gives the absolute form, false the
                // path as the File holds it.
                file = isCacheDir ? context.getCacheDir() : context.getFilesDir();
                if (absPath) {
                    return file.getAbsolutePath();
                }
            }

            return file.getPath();
        }
    }
}
