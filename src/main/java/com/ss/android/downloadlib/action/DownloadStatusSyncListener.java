/*
 * Keeps ad download records in step with the downloader's state. When the downloader reports a
 * successful sync, onSuccess waits five seconds on the thread pool and reloads the ad cache. For
 * each enabled download it then schedules at most one kind of follow-up check through
 * DownloadActionManager, counting checks in the download's stored values. The dr(DownloadInfo,
 * boolean) callback routes each status report to syncAdModelStatus. That method rewrites the ad
 * model's error code, saves the model and logs a status event with the download's details.
 */
package com.ss.android.downloadlib.action;

import androidx.annotation.WorkerThread;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.o.rb;
import com.ss.android.socialbase.downloader.depend.IDownloadCacheSyncStatusListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.util.List;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadStatusSyncListener implements rb, IDownloadCacheSyncStatusListener {

    @Override
    public void onSuccess() {
        // Runs 5000 ms later on the thread pool; restoreFromStorage runs first so the loop walks
        // the models loaded from storage.
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadCache.getInstance().restoreFromStorage();
                for (AdDownloadInfo info: DownloadCache.getInstance().getAdModelMap().values()) {
                    // The ad model's source type is used as the downloader id, and a value of 0 is
                    // skipped without any lookup.
                    int downloadId = info.getSourceType();
                    if (downloadId == 0) {
                        continue;
                    }
                    DownloadSetting setting = DownloadSetting.obtain(downloadId);
                    // Only downloads whose per-download setting holds 1 under this key are
                    // scanned; any other value skips the download.
                    if (setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 1) {
                        continue;
                    }
                    DownloadInfo rawInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
                    if (rawInfo == null) {
                        continue;
                    }
                    // The three branches are exclusive. A ready package with no update pending
                    // takes the first branch and continues, so the status branches below only see
                    // packages that are not ready or that need an update.
                    boolean isPackageReady = PackageUtils.isDownloadPackageReady(info) && !PackageUtils.isUpdateNeeded(info.getPackageName());

                    // Each check runs only as often as the setting's limit allows, counted per download.
                    int times;
                    if (isPackageReady) {
                        times = rawInfo.getSpIntVal(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Worked example with the default limit of 1: a stored count of 0 passes,
                        // the check is scheduled and 1 is stored, so every later scan sees 1 >= 1
                        // and skips this download.
                        if (times >=
                                setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)) {
                            continue;
                        }
                        DownloadActionManager.getInstance().scheduleDownloadCheckDefault(info);
                        rawInfo.setSpValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(++times));
                        continue;
                    }

                    // Status -3 schedules an install check only when the file is reported as
                    // downloaded but the package is still not ready; otherwise nothing is
                    // scheduled for this download.
                    if (rawInfo.getRealStatus() == -3) {
                        if (DownloadUtils.isFileDownloaded(rawInfo) && !PackageUtils.isDownloadPackageReady(info)) {
                            times = rawInfo.getSpIntVal(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (times >=
                                    setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)) {
                                continue;
                            }
                            DownloadActionManager.getInstance().scheduleInstallCheckDefault(info);
                            rawInfo.setSpValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(++times));
                        }

                    } else if (rawInfo.getRealStatus() == -2) {
                        // Status -2 schedules the non-default download check, limited by the same
                        // count-and-limit pattern.
                        times = rawInfo.getSpIntVal(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (times >=
                                setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)) {
                            continue;
                        }
                        DownloadActionManager.getInstance().scheduleDownloadCheck(info);
                        rawInfo.setSpValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(++times));
                    }
                }
            }
        }, 5000L);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void dr(DownloadInfo info, boolean isResume) {
        // A null report is ignored; otherwise the download's real status is passed on as the
        // status to record.
        if (info == null) {
            return;
        }
        int downloadStatus = info.getRealStatus();
        syncAdModelStatus(info, downloadStatus, isResume);
    }

    @Override
    public void dr(List<DownloadInfo> list) {

    }

    /**
     * Marked for worker threads because it reloads the cache from storage and saves the model
     * before logging.
     */
    @WorkerThread
    public void syncAdModelStatus(DownloadInfo info, int downloadStatus, boolean isResume) {
        DownloadCache.getInstance().restoreFromStorage();
        AdDownloadInfo model = DownloadCache.getInstance().findAdModel(info);
        if (model == null) {
            return;
        }
        try {
            // A resume stores the failed-resume count as the error code. A non-resume report sets
            // -1 once and returns early when -1 is already stored, so repeated non-resume reports
            // neither save nor log again.
            if (isResume) {
                model.setErrorCode(info.getFailedResumeCount());
            } else {
                if (model.getErrorCode() == -1) {
                    return;
                } else {
                    model.setErrorCode(-1);
                }
            }
            // The model is saved before the event JSON is built, so a failure while building or
            // logging it still leaves the saved error code in place.
            DownloadStore.getInstance().saveAdModel(model);
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getId());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getName());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getUrl());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDownloadTime());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadStatus);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCurBytes());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTotalBytes());
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.isOnlyWifi() ? 1 : 0);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getChunkCount());
            // Encodes the report kind: 1 for a resume, 2 otherwise.
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), !isResume ? 2 : 1);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getFailedResumeCount());
            EventLogger.getInstance().logEventWithExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), extra, model);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

}
