/*
 * Bridges downloader callbacks to ad event reporting and cleanup. Each id-based callback loads the
 * DownloadInfo from the Downloader using the stored application context and returns early when it
 * is missing. Download events also need an ad model from DownloadCache, so events for downloads
 * without one are dropped. Action codes choose between scheduling, attaching download fields to a
 * JSON event, or plain labelled events. Failures are recorded and reported with code 1012, and a
 * status -3 package resolution stores the package name and clears the download.
 */
package com.ss.android.downloadlib.action;

import android.content.Context;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.AdEventBuilder;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.addownload.AdDownloadScheduler;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.DownloadCleaner;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.appdownloader.event.DownloadEventLogger;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadEventListener implements DownloadEventLogger {
    /**
     * Holds the application context rather than the one passed in; every callback that needs it
     * returns early while it is null.
     */
    public Context appContext;

    public DownloadEventListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onDownloadEvent(int downloadId, int action, String mimeType, int errorCode, long extraMsg) {
        if (appContext == null) {
            return;
        }
        DownloadInfo downloadInfo = Downloader.getInstance(appContext).getDownloadInfo(downloadId);
        // Downloads with status 0 produce no events.
        if (downloadInfo == null || downloadInfo.getStatus() == 0) {
            return;
        }
        AdDownloadInfo adInfo = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        switch (action) {
            case 1:
                AdEventBuilder.applyAdInfo(downloadInfo, adInfo);
                // Action 1 always copies ad fields into the download info; scheduling happens only
                // when the download's MIME type equals the decoded value.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(downloadInfo.getMimeType())) {
                    break;
                }
                AdDownloadScheduler.getInstance().scheduleDownloadEvent(downloadInfo, adInfo.getAdId(), adInfo.getExtraValue(), adInfo.getPackageName(), downloadInfo.getTitle(), adInfo.getLogExtra(), downloadInfo.getTargetFilePath());
                break;
            // Action 3 serializes download fields into a JSON object that travels with the logged
            // event.
            case 3:
                JSONObject jsonObject = new JSONObject();
                AdEventBuilder.fillDownloadInfo(jsonObject, downloadInfo);
                EventLogger.getInstance().logEventWithExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);
                break;
            // Actions 5, 6 and 7 each log a labelled event with their own decoded tag and label;
            // any other code, such as 2 or 4, is ignored.
            case 5:
                EventLogger.getInstance().logEventWithLabel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
                break;
            case 6:
                EventLogger.getInstance().logEventWithLabel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
                break;
            case 7:
                EventLogger.getInstance().logEventWithLabel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPackageResolved(int downloadId, int status, String mimeType, String onEventTag, String onEventLabel) {
        if (appContext == null) {
            return;
        }
        DownloadInfo downloadInfo = Downloader.getInstance(appContext).getDownloadInfo(downloadId);
        // Only downloads whose status is exactly -3 are handled here.
        if (downloadInfo == null || downloadInfo.getStatus() != -3) {
            return;
        }
        // The onEventTag argument is written as the package name before the info is handed to the
        // cleaner.
        downloadInfo.setPackageName(onEventTag);
        DownloadCleaner.getInstance().clearDownload(appContext, downloadInfo);
    }

    @Override
    public void handleEvent(Context context, String mimeType) {
        AdEventBuilder.getInstance().process(mimeType);
    }

    @Override
    public void handleDownloadFailed(DownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadRecordManager.getInstance().record(info);
        // The setting is read with a default of 1, so when it is absent the failure is reported
        // through onDownloadStatus; any other value routes it to onDownloadError, both with code
        // 1012 and an empty message.
        if (DownloadSetting.obtain(info.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1) {
            EventLogger.getInstance().onDownloadStatus(info, new BaseException(1012, ""));
        } else {
            EventLogger.getInstance().onDownloadError(info, new BaseException(1012, ""));
        }
    }

    @Override
    public boolean isCleanupEnabled() {
        return DownloadCleaner.getInstance().isFeatureEnabled();
    }

    @Override
    public boolean isUiEnabled(int id, boolean uiIsEnable) {
        // Without a UI dependency the answer is false whatever uiIsEnable says.
        if (DownloadAdManager.getUiDepend() != null) {
            return DownloadAdManager.getUiDepend().isEnabled(uiIsEnable);
        } else {
            return false;
        }
    }
}
