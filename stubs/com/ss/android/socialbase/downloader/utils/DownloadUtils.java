// Stand-in for the downloader's helper class com.ss.android.socialbase.downloader.utils.DownloadUtils
// (not in the project): the file, network and value helpers its callers use.
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.Closeable;
import java.io.File;

public class DownloadUtils {

    public static boolean isDownloadSuccessAndFileNotExist(int status, String savePath, String name) {
        if (status != -3) {
            return false;
        }
        if (savePath == null || name == null) {
            return true;
        }
        return !new File(savePath, name).exists();
    }

    /** Succeeded and the whole file is there. */
    public static boolean isFileDownloaded(DownloadInfo info) {
        if (info == null || info.getStatus() != -3 || info.getTargetFilePath() == null) {
            return false;
        }
        File file = new File(info.getTargetFilePath());
        return file.exists() && (info.getTotalBytes() <= 0 || file.length() == info.getTotalBytes());
    }

    public static String getDownloadPath() {
        Context context = DownloadComponentManager.getAppContext();
        File dir = context != null ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null && context != null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static long getAvailableSpaceBytes(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (Throwable t) {
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Connected, but not over wifi. */
    public static boolean isNoWifiAndInNet() {
        Context context = DownloadComponentManager.getAppContext();
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean getBoolean(Object value, boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return fallback;
    }

    public static int getInt(Object value, int fallback) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    public static String getString(Object value, String fallback) {
        return value instanceof String ? (String) value : fallback;
    }

    public static void safeClose(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c == null) {
                continue;
            }
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void safeClose(android.database.Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** Deletes the redirected save folder of a task and what is in it. */
    public static void clearAntiHijackDir(DownloadInfo info) {
        if (info == null || info.getSavePath() == null) {
            return;
        }
        File dir = new File(info.getSavePath());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    /** Whether this is the process of the given name (the main process for an empty name). */
    public static boolean isProcessNameSame(String processName) {
        Context context = DownloadComponentManager.getAppContext();
        if (context == null) {
            return false;
        }
        String current = android.os.Build.VERSION.SDK_INT >= 28 ? android.app.Application.getProcessName() : context.getPackageName();
        String wanted = processName == null || processName.isEmpty() ? context.getPackageName() : processName;
        return wanted.equals(current);
    }
}
