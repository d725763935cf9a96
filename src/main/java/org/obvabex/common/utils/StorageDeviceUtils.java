package org.obvabex.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes the app can write to, and the size of the device's own storage.
 */
public class StorageDeviceUtils {

    public static class StorageInfo {
        public enum StorageType {
            INTERNAL, EXTERNAL
        }

        public final String path;
        public final StorageType type;

        public StorageInfo(String path, StorageType type) {
            this.path = path;
            this.type = type;
        }
    }

    /**
     * One entry per volume that holds an app files directory: the volume's root, internal for the
     * built-in (not removable) volume and external for a removable one.
     */
    public static List<StorageInfo> getStorageInfos(Context context) {
        List<StorageInfo> result = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return result;
        }
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int appDir = path.indexOf("/Android/");
            if (appDir > 0) {
                path = path.substring(0, appDir);
            }
            boolean removable;
            try {
                removable = Environment.isExternalStorageRemovable(dir);
            } catch (IllegalArgumentException e) {
                removable = false;
            }
            result.add(new StorageInfo(path,
                    removable ? StorageInfo.StorageType.EXTERNAL : StorageInfo.StorageType.INTERNAL));
        }
        return result;
    }

    /** Total size in bytes of the device's data storage. */
    public static long getStorageBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
