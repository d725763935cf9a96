package app.download;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

/** File helpers of the downloads: where they go, and closing streams without a fuss. */
public class PermissionCheck {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** The app's download folder: on external storage where it can be used, else internal. */
    public static String getDownloadDir(Context context) {
        String path = StorageFileNames.isExternalStorageUsable(context)
                ? StorageFileNames.getExternalPath(context)
                : StorageFileNames.getInternalPath(context);
        if (path == null || path.length() == 0) {
            path = new File(context.getFilesDir(), "download").getAbsolutePath();
        }
        return path;
    }
}
