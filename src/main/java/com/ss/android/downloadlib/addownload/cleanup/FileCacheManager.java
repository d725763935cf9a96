/*
 * Process-wide singleton for state shared by the cleanup classes. It holds the time of the last
 * disk cleanup, which DiskSpaceCleaner reads and writes, and the callbacks keyed by download URL
 * that DownloadTask registers. It also holds per-URL counts. Its static helpers delete a
 * download's saved file when a per-download setting enables deletion.
 */
package com.ss.android.downloadlib.addownload.cleanup;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.main.module.codec.StringDecoder;

public class FileCacheManager {

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    public static volatile FileCacheManager instance;
    public ConcurrentHashMap<String, DownloadCallback> callbacks;
    public HashMap<String, Integer> counts;
    public List<String> keys;
    /**
     * Epoch milliseconds of the last cleanup; it is 0 until the first update, so the first
     * threshold check always passes.
     */
    public long lastCleanTime;

    public FileCacheManager() {
        lastCleanTime = 0;
        callbacks = new ConcurrentHashMap<>();
        counts = new HashMap<>();
        keys = new CopyOnWriteArrayList<>();
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public static void deleteTaskFile(AdDownloadInfo model) {
        if (model != null && model.getAdId() > 0) {
            DownloadInfo info = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(model.getSourceType());
            if (info == null) {
                return;
            }
            deleteDownloadFile(info);
        }
    }

    @WorkerThread
    public static void deleteDownloadFile(DownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadSetting downloadSetting = DownloadSetting.obtain(info.getId());
        // Deletion is off when this setting is 0, which is also the default.
        if (downloadSetting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 0) {
            return;
        }

        try {
            String downloadFilePath = info.getSavePath() + File.separator + info.getName();

            if (TextUtils.isEmpty(downloadFilePath)) {
                return;
            }

            File file = new File(downloadFilePath);

            // Only regular files are deleted; a directory at that path is left alone.
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeCallback(String key) {
        if (!TextUtils.isEmpty(key)) {
            callbacks.remove(key);
        }
    }


    public void putCallback(String key, DownloadCallback callback) {
        if (!TextUtils.isEmpty(key)) {
            callbacks.put(key, callback);
        }
    }

    /**
     * Returns the stored count, or 0 for an empty URL or a key that is absent; the map is
     * recreated if it has been set to null.
     */
    public int getCount(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (counts == null) {
            counts = new HashMap<>();
        }
        if (counts.containsKey(url)) {
            return counts.get(url);
        } else {
            return 0;
        }
    }

    public long getLastCleanTime() {
        return lastCleanTime;
    }

    /**
     * DiskSpaceCleaner calls this before it starts cleaning.
     */
    public void updateLastCleanTime() {
        lastCleanTime = System.currentTimeMillis();
    }

}
