// Stand-in for the ad download library's file helper (not in the project).
package com.ss.android.downloadlib.util;

import java.io.File;

public class FileUtils {
    public static long getModifiedTime(File file) {
        return file == null || !file.exists() ? 0 : file.lastModified();
    }
}
