/*
 * Renames a finished package download to a name parsed from the package file itself, then records
 * the file in the media store, but only for downloads whose per-id setting enables it. handle runs
 * the rename first and registers the media entry only when the rename reports success. The rename
 * updates the DownloadInfo name, and saveMediaRecord builds its path from that updated name. An
 * existing media-store row supplies the URI directly; otherwise the media scanner indexes the file
 * and its URI is written into the download's JSON data and persisted through the download cache.
 */
package com.ss.android.downloadlib.action;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.appdownloader.detection.apk.PackageInfoParser;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.downloadlib.util.DownloadSettingHelper;

import java.io.File;

import app.main.module.codec.StringDecoder;

public class CompletedFileHandler implements IDownloadCompleteHandler {

    @Override
    public void handle(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Order matters: saveMediaRecord reads info.getName(), which renameApkFile changes, so
        // running it first would look up the old, no longer existing path.
        if (renameApkFile(info)) {
            saveMediaRecord(DownloadAdManager.getContext(), info);
        }
    }

    @Override
    public boolean needHandle(DownloadInfo info) {
        if (info != null) {
            // The decision is per download id, taken from that download's own setting; a null info
            // is never handled.
            return DownloadSettingHelper.isSettingEnabled(DownloadSetting.obtain(info.getId()));
        }
        return false;
    }

    /**
     * Returns true when the file already has the target name or the rename succeeded, and false
     * when no name could be derived or the rename failed or threw.
     */
    private boolean renameApkFile(DownloadInfo info) {
        boolean succeed = false;
        String currentPath = info.getSavePath() + File.separator + info.getName();
        File currentFile = new File(currentPath);
        PackageInfo packageInfo = DownloadInstallUtils.parseApkPackageInfo(info, currentFile);
        // The target name is derived from package info parsed out of the downloaded file, with the
        // current path also passed to the parser; an empty result aborts with false.
        String targetName = PackageInfoParser.parseName(DownloadAdManager.getContext(), packageInfo, currentPath);
        if (!TextUtils.isEmpty(targetName)) {
            targetName += StringDecoder.decode(new byte[]{}, new byte[]{});
            // A file that already carries the target name counts as success, so its media record
            // is still saved.
            if (targetName.equals(info.getName())) {
                return true;
            }
            try {
                File file = new File(info.getSavePath() + File.separator + targetName);
                // File.renameTo reports most failures by returning false; the info name is changed
                // only on success, keeping it in step with the file on disk.
                succeed = currentFile.renameTo(file);
                if (succeed) {
                    info.setName(targetName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return succeed;
        }
        return false;
    }

    private void saveMediaRecord(Context context, DownloadInfo info) {
        String fullPath = info.getSavePath() + File.separator + info.getName();

        // Looks up a files-collection row whose selection matches the full path, passed as the
        // single selection argument.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}))
                , new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{fullPath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Already indexed by the media store.
            int index = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            Uri currentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{})), index);
            info.safePutToDBJsonData(StringDecoder.decode(new byte[]{}, new byte[]{}), currentUri.toString());
        } else {
            // The scan is asynchronous: the callback runs after this method has returned, and only
            // a non-null URI is stored and persisted.
            MediaScannerConnection.scanFile(context, new String[]{fullPath}, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri != null) {
                                info.safePutToDBJsonData(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                                DownloadComponentManager.getDownloadCache().updateDownloadInfo(info);
                            }
                        }
                    });
        }
        // Runs after either branch; the scan branch does not use the cursor.
        DownloadUtils.safeClose(cursor);
    }
}
