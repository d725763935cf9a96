/*
 * Deletes a finished download's file and clears its downloader record, but only when a global
 * setting equals 1. It then shows a toast and resets the matching controller to idle on the main
 * thread. The single instance and its main-thread Handler are both created on first use.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

import app.main.module.codec.StringDecoder;

public class DownloadCleaner {

    public static volatile DownloadCleaner instance;
    public Handler handler = null;

    /**
     * Double-checked locking: the volatile instance field lets a thread that skips the lock see a
     * fully built object.
     */
    public static DownloadCleaner getInstance() {
        if (instance == null) {
            synchronized (DownloadCleaner.class) {
                if (instance == null) {
                    instance = new DownloadCleaner();
                }
            }
        }
        return instance;
    }

    public void clearDownload(Context context, DownloadInfo info) {
        // When the flag is off, nothing is deleted, cleared or shown.
        if (!isFeatureEnabled()) {
            return;
        }
        if (info == null) {
            return;
        }
        try {
            File f = new File(info.getSavePath(), info.getName());
            // Only a regular file at save path plus name is deleted. Any exception here is printed
            // and the record is still cleared.
            if (f.isFile() && f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bound to the main looper so the toast and controller reset run on the UI thread from
        // whatever thread calls this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Captured in a final local so the posted task can find the controller by URL after this
        // method returns.
        final String url = info.getUrl();
        Downloader.getInstance(context).clearDownloadData(info.getId());
        handler.post(new Runnable() {

            @Override
            public void run() {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                DownloadAdManager.getUiHandler().showToast(3, DownloadAdManager.getContext(), null, message, null, 0);
                AdDownloadController2 controller = DownloadRecordManager.getInstance().findController(url);
                if (controller != null) {
                    controller.resetToIdle();
                }
            }
        });
    }

    public boolean isFeatureEnabled() {
        // A missing key defaults to 0, which leaves cleanup disabled.
        return DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }
}
