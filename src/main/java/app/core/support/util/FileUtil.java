package app.core.support.util;

import android.content.Context;

import java.io.File;

/** File places a device-info request reports. */
public final class FileUtil {

    private FileUtil() {
    }

    /** The app's own files folder. */
    public static String getStoragePath(Context context) {
        File dir = context.getFilesDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}
