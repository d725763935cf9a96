/*
 * Bends reported download progress along a square-root curve when two per-download int settings
 * both equal 1. Early progress then looks further along. Byte counts are turned into a whole
 * percent, passed through scaleProgressValue, and turned back into a share of the total.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public class DownloadProgressUtils {

    public static int scaleProgressValue(int downloadId, int percent) {
        // Only 1 to 99 are scaled, so 0 and 100 stay fixed. Examples: 25 gives sqrt 5 times 10,
        // which is 50. 1 gives 10. 99 gives 99.49, truncated to 99.
        if (percent > 0 && percent < 100 && isProgressScaleEnabled(downloadId)) {
            return (int) (Math.sqrt(percent) * 10);
        }
        return percent;
    }

    public static long scaleBytes(int downloadId, long currentBytes, long totalBytes) {
        if (!isProgressScaleEnabled(downloadId)) {
            return currentBytes;
        }
        // Nothing downloaded yet reports 0. An unknown or non-positive total leaves the byte count
        // unchanged.
        if (currentBytes <= 0) {
            return 0;
        }
        if (totalBytes <= 0) {
            return currentBytes;
        }
        // Integer division truncates. For current 250 and total 1000 this gives 25, scaled to 50,
        // returned as 500 bytes.
        int originPercent = (int) (currentBytes * 100 / totalBytes);
        int percent = scaleProgressValue(downloadId, originPercent);
        return totalBytes * percent / 100;
    }

    public static DownloadShortInfo scaleDownloadInfo(DownloadShortInfo info) {
        if (info == null) {
            return info;
        }
        // The long id is narrowed to int for the settings lookup.
        if (isProgressScaleEnabled((int) info.id)) {
            info.currentBytes = DownloadProgressUtils.scaleBytes((int) info.id, info.currentBytes, info.totalBytes);
        }
        return info;
    }

    public static boolean isProgressScaleEnabled(int downloadId) {
        // Both reads must return 1. Missing keys default to 0, so scaling stays off.
        return DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1 && DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }

}
