/*
 * Runnable that tries to free enough space for a download and then resume it. It computes the
 * needed bytes as the total size scaled by an extra ratio, minus the bytes already fetched. It
 * then runs the host listener's cache clear and the FileCleaner passes, and compares the resulting
 * free space with the need. If there is enough, it saves the ad model, logs the freed bytes and
 * restarts the download. Otherwise it hands the request to the host clean-space listener, first
 * registering a callback keyed by download URL, or logs a failure event when no listener exists.
 */
package com.ss.android.downloadlib.addownload.cleanup;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadTask implements Runnable {
    public DownloadInfo downloadInfo;

    public DownloadTask(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }


    @Override
    public void run() {
        if (downloadInfo == null) {
            return;
        }

        // Only downloads with a matching ad model are handled; others return before any cleanup.
        AdDownloadInfo adModel = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adModel == null) {
            return;
        }

        EventLogger.getInstance().logEventWithAd(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel);
        double extraRatio = DownloadSettingHelper.getDoubleSetting(downloadInfo.getId());
        // Example: ratio 0.1, total 1000 and current 300 give 1100 - 300 = 800 bytes; longValue
        // truncates any fraction toward zero.
        long needCache = Double.valueOf((extraRatio + 1) * downloadInfo.getTotalBytes()).longValue() - downloadInfo.getCurBytes();
        long beforeClean = PackageUtils.getAvailableStorageSpace(0);
        if (DownloadAdManager.getCleanSpaceListener() != null) {
            DownloadAdManager.getCleanSpaceListener().clearCache();
        }

        FileCleaner.cleanExpiredDownloads();
        FileCleaner.cleanSuccessfulDownloads();
        // The app's external cache directory is wiped only when the setting flag for this source
        // type is on.
        if (DownloadSettingHelper.isIntFlagOn(adModel.getSourceType())) {
            FileCleaner.cleanExternalCache(DownloadAdManager.getContext());
        }

        long afterClean = PackageUtils.getAvailableStorageSpace(0);

        boolean isEnough;
        // The comparison is inclusive, so free space equal to the need counts as enough.
        isEnough = afterClean >= needCache;

        if (isEnough) {
            // The model is saved with this file path before the download restarts.
            adModel.setFilePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            DownloadStore.getInstance().saveAdModel(adModel);

            JSONObject extra = new JSONObject();
            try {
                // Records how many bytes this run freed.
                extra.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), afterClean - beforeClean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
            Downloader.getInstance(DownloadAdManager.getContext()).restart(downloadInfo.getId());
        } else if (DownloadAdManager.getCleanSpaceListener() != null) {
            adModel.setAutoOpen(false);
            // Auto-open is turned off first, and the callback is keyed by the ad model's download
            // URL; when invoked, it marks the given info finished.
            FileCacheManager.getInstance().putCallback(adModel.getDownloadUrl(), new DownloadCallback() {
                @Override
                public void onDownloadFinish(AdDownloadInfo adInfo) {
                    adInfo.setFinished(true);
                }
            });

            // If the listener accepts the request, the model is marked finished immediately.
            if (DownloadAdManager.getCleanSpaceListener().requestCleanSpace(downloadInfo.getId(), downloadInfo.getUrl(), true, needCache)) {
                adModel.setFinished(true);
            }
        } else {
            JSONObject extra = new JSONObject();
            try {
                // Failure event with a fixed code of 3, sent only when no listener is registered.
                extra.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
        }
    }
}
