/*
 * Handles a downloader request to free disk space for one download. cleanUpDisk first checks that
 * cleanup is enabled and has not run too recently, then stamps the shared last-clean time in
 * FileCacheManager and measures free space before and after clearCaches. If space is still short,
 * it may wait a configured delay and measure again. It then logs and reports the before and after
 * space, the needed space and the timings, and returns true and calls the callback only when free
 * space reaches the needed amount. setDownloadId must be called before cleanUpDisk, because both
 * the settings and the reported DownloadInfo are looked up by that id.
 */
package com.ss.android.downloadlib.addownload.cleanup;

import com.ss.android.download.api.config.DownloadConfig;
import com.ss.android.downloadlib.AdEventBuilder;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.EventLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceCallback;
import com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceHandler;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public class DiskSpaceCleaner implements IDownloadDiskSpaceHandler {

    /**
     * Selects the per-download settings and the DownloadInfo used for reporting; it stays 0 until
     * setDownloadId is called.
     */
    public int downloadId;

    /**
     * Runs the host config's cleanup hook when a config exists, then deletes expired temp files
     * and stale finished downloads through FileCleaner.
     */
    private void clearCaches() {
        DownloadConfig downloadConfig = DownloadAdManager.getDownloadConfig();
        if (downloadConfig != null) {
            downloadConfig.onCleanUp();
        }
        FileCleaner.cleanExpiredDownloads();
        FileCleaner.cleanSuccessfulDownloads();
    }

    private void reportCleanup(long beforeClean, long afterClean, long needSpace, long cleanDuration, long waitDuration) {

        // Nothing is reported when the id has no known download.
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        // The report's result flag needs strictly more space than requested, e.g. afterClean 100
        // with needSpace 100 gives false.
        boolean cleanResult = afterClean > needSpace;
        // Reporting errors are caught and printed so they never abort cleanUpDisk.
        try {
            AdEventBuilder.getInstance().reportCleanSpace(downloadInfo, beforeClean, afterClean, needSpace, cleanDuration, waitDuration, cleanResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup is due only when an enable setting equals 1 and at least the threshold (default
     * 600000 ms) has passed since the last clean time; while that time is still 0, the first call
     * passes.
     */
    private boolean isCleanupDue(DownloadSetting downloadSetting) {
        if (downloadSetting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 1) {
            return false;
        }

        long cleanupThreshold = downloadSetting.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 600000);

        long nextCleanupTime = System.currentTimeMillis() - FileCacheManager.getInstance().getLastCleanTime();
        return nextCleanupTime >= cleanupThreshold;
    }

    /**
     * Blocks the calling thread for a configured delay capped at 5000 ms and returns that delay,
     * e.g. a setting of 8000 sleeps 5000 and returns 5000; zero or negative returns 0 at once.
     */
    private long delayCleanup(DownloadSetting downloadSetting) {
        long cleanupDelayMillis = downloadSetting.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (cleanupDelayMillis <= 0) {
            return 0;
        }

        if (cleanupDelayMillis > 5000) {
            cleanupDelayMillis = 5000;
        }

        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cleanupDelayMillis, null);
        try {
            Thread.sleep(cleanupDelayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        return cleanupDelayMillis;
    }

    @Override
    public boolean cleanUpDisk(long cacheSize, long needCache, IDownloadDiskSpaceCallback cacheCallback) {
        DownloadSetting downloadSetting = DownloadSetting.obtain(downloadId);
        if (!isCleanupDue(downloadSetting)) {
            return false;
        }

        // cleanupDuration covers only clearCaches and the space readings, not the later delay.
        long cleanupTime = System.currentTimeMillis();

        // The time is stamped before cleaning, so another call within the threshold is rejected by
        // isCleanupDue even while this cleanup is running or if it fails.
        FileCacheManager.getInstance().updateLastCleanTime();

        long beforeCleanup = PackageUtils.getAvailableStorageSpace(0);

        clearCaches();

        long afterCleanup = PackageUtils.getAvailableStorageSpace(0);

        long cleanupDuration = System.currentTimeMillis() - cleanupTime;
        long cleanupDelay = 0;

        // The delay and re-read happen only while space is still short, and space is read again
        // only if a positive delay actually elapsed.
        if (afterCleanup < needCache) {
            cleanupDelay = delayCleanup(downloadSetting);
            if (cleanupDelay > 0) {
                afterCleanup = PackageUtils.getAvailableStorageSpace(0);
            }
        }

        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + needCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + afterCleanup + StringDecoder.decode(new byte[]{}, new byte[]{}) + (afterCleanup - beforeCleanup), null);

        reportCleanup(beforeCleanup, afterCleanup, needCache, cleanupDuration, cleanupDelay);

        // Returning false tells the downloader space is still insufficient; the callback fires
        // only on success.
        if (afterCleanup < needCache) {
            return false;
        }

        if (cacheCallback != null) {
            cacheCallback.onDiskCleaned();
        }
        return true;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

}
