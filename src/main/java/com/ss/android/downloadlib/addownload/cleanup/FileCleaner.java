/*
 * Static helpers that delete download files to free storage. cleanExpiredDownloads removes
 * unfinished temp files left untouched longer than a per-download threshold in hours (default
 * seven days) and clears their download records. cleanSuccessfulDownloads removes finished files
 * of one MIME type that are old or whose APK version is not newer. cleanExternalCache deletes the
 * app's external cache tree. deleteFile overwrites a file's content before removing it, and
 * deleteRecursively walks directories depth-first.
 */
package com.ss.android.downloadlib.addownload.cleanup;

import android.content.Context;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.main.module.codec.StringDecoder;

public class FileCleaner {

    public static void cleanExpiredDownloads() {
        List<DownloadInfo> downloadInfos = AppDownloadHolder.getInstance().getDownloadInfoList(DownloadAdManager.getContext());
        if (downloadInfos != null && downloadInfos.size() > 0) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadInfo downloadInfo = downloadInfos.get(i);
                File tempFile = new File(downloadInfo.getTempPath(), downloadInfo.getTempName());
                long lastModifyTime = tempFile.lastModified();
                // The setting is in hours and is multiplied by a long, e.g. 48 becomes 172800000
                // ms without int overflow; zero or negative falls back to 604800000 ms.
                long timeOutThreshold = DownloadSetting.obtain(downloadInfo.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) * (60 * 60 * 1000L);
                if (timeOutThreshold <= 0) {
                    timeOutThreshold = 7 * 24 * 60 * 60 * 1000L;
                }
                long lastModifyInterval = System.currentTimeMillis() - lastModifyTime;
                // A missing temp file has lastModified 0, which looks very old, so the isFile and
                // exists checks keep it from counting as expired.
                if (tempFile.isFile() && tempFile.exists() && lastModifyInterval >= timeOutThreshold) {
                    deleteFile(tempFile);
                    // The download record is cleared only together with deleting an expired temp
                    // file.
                    Downloader.getInstance(DownloadAdManager.getContext()).clearDownloadData(downloadInfo.getId());
                }

            }
        }
    }


    public static void cleanExternalCache(Context context) {
        if (context == null) {
            return;
        }
        // getExternalCacheDir returns null when external storage is unavailable; in that case
        // nothing is deleted, and otherwise the cache directory itself is removed as well.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        try {
            deleteRecursively(externalCacheDir.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening the stream truncates the file, which is then refilled with the bytes of a decoded
     * string; the delete still runs even if the overwrite throws.
     */
    public static void deleteFile(File file) {
        // 先覆盖文件内容，再删除文件
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            String compositeData = StringDecoder.decode(new byte[]{}, new byte[]{});
            fileOutputStream.write(compositeData.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        file.delete();
    }

    /**
     * For a file path, the file is deleted. For a directory, its files are deleted, subdirectories
     * are handled recursively, and the directory itself is deleted last; if the listing returns
     * null, the directory is left in place.
     */
    public static void deleteRecursively(String path) {
        File root = new File(path);
        if (!root.exists()) {
            return;
        }

        if (root.isFile()) {
            root.delete();
            return;
        }

        String[] fileNames = root.list();
        if (fileNames == null) {
            return;
        }

        for (String name : fileNames) {
            if (name == null) {
                continue;
            }

            String fullPath;
            // Avoids a doubled separator, e.g. "/cache/" plus "a" gives "/cache/a".
            if (path.endsWith(File.separator)) {
                fullPath = path + name;
            } else {
                fullPath = path + File.separator + name;
            }

            File file = new File(fullPath);
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
                deleteRecursively(fullPath);
            }
        }

        root.delete();
    }

    public static void cleanSuccessfulDownloads() {
        DownloadInfo downloadInfo;
        String downloadPath;
        long timeOutThreshold;
        long downloadTimeOutInterval;
        File downloadFile;

        Downloader downloaderInstance = Downloader.getInstance(DownloadAdManager.getContext());
        List<DownloadInfo> downloadInfos = downloaderInstance.getSuccessedDownloadInfosWithMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            return;
        }

        for (int i = 0; i < downloadInfos.size(); i ++) {
            downloadInfo = downloadInfos.get(i);
            if (downloadInfo == null) {
                continue;
            }

            downloadPath = downloadInfo.getSavePath() + File.separator + downloadInfo.getName();
            downloadFile = new File(downloadPath);
            if (!downloadFile.exists()) {
                continue;
            }

            // Same hour-based threshold and seven-day fallback as for temp files.
            timeOutThreshold = DownloadSetting.obtain(downloadInfo.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) * (60 * 60 * 1000L);
            if (timeOutThreshold <= 0) {
                timeOutThreshold = 7 * 24 * 60 * 60 * 1000L;
            }

            downloadTimeOutInterval = System.currentTimeMillis() - downloadFile.lastModified();

            // Either test is enough, so a recent file is still deleted when isApkVersionNotNewer
            // returns true for its path.
            boolean isOldVersion = downloadTimeOutInterval >= timeOutThreshold;
            boolean isToDelete = isOldVersion || PackageUtils.isApkVersionNotNewer(DownloadAdManager.getContext(), downloadPath);

            if (isToDelete) {
                deleteFile(downloadFile);
            }
        }
    }
}
