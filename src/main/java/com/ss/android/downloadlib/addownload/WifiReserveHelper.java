/*
 * Decides whether a download running off Wi-Fi should offer to pause and continue on Wi-Fi, and if
 * so opens a confirmation screen. tryReserveOnWifi logs the ad feature switch state, then runs its
 * checks in order and returns false at the first that fails. If all pass, it stores a prompt
 * listener in a static slot, exposed through getWifiCallback, and calls
 * TTDelegateActivity.startDownloadConfirm. Either answer clears the slot, updates the download
 * looked up again by id, logs an event and calls the caller's ComplianceCallback.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.install.DownloadPromptListener;
import com.ss.android.downloadlib.addownload.prompt.ComplianceCallback;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.impls.RetryScheduler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class WifiReserveHelper {
    /**
     * Holds at most one pending prompt listener. A new tryReserveOnWifi call overwrites one that
     * has not been answered, and either answer resets it to null.
     */
    public static DownloadPromptListener wifiCallback;


    public static DownloadPromptListener getWifiCallback() {
        return wifiCallback;
    }

    public static void setWifiCallback(DownloadPromptListener wifiCallback) {
        WifiReserveHelper.wifiCallback = wifiCallback;
    }

    // Download statuses for which waiting for Wi-Fi can be offered.
    public static boolean isActiveStatus(int downloadStatus) {
        // Statuses 0 and 6, negatives and anything above 8 give false; for example 6 gives false
        // and 7 gives true.
        return downloadStatus == 1
                || downloadStatus == 2
                || downloadStatus == 3
                || downloadStatus == 4
                || downloadStatus == 5
                || downloadStatus == 7
                || downloadStatus == 8;
    }

    /**
     * Returns true only when a listener was stored and the confirm screen was started. Any false
     * return leaves the slot and the download's reservation flag untouched.
     */
    public static boolean tryReserveOnWifi(AdDownloadInfo adInfo,
                                           DownloadInfo downloadInfo,
                                           int downloadStatus,
                                           final ComplianceCallback callback) {
        // A null ad info is logged as an error, and no event is sent for it.
        if (adInfo == null) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (downloadInfo != null) {
            final int downloadId = downloadInfo.getId();
            boolean isAdFeatureSwitchOn = DownloadSettingHelper.isAdFeatureEnabled(adInfo);
            JSONObject jsonObject = new JSONObject();
            try {
                // putOpt can throw JSONException; catching it only drops the field, so the event
                // below is still logged.
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), isAdFeatureSwitchOn ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logged before any of the checks below, so it fires even when no prompt follows.
            EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);
            if (!isAdFeatureSwitchOn) {
                return false;
            }
            // Checks run in this order: status not active, already on Wi-Fi, already reserved.
            // Each one returns false without prompting.
            if (!isActiveStatus(downloadStatus)) {
                return false;
            }
            if (DownloadUtils.isWifi(DownloadAdManager.getContext())) {
                return false;
            }
            if (downloadInfo.hasPauseReservedOnWifi()) {
                return false;
            }
            // The listener captures only the id and fetches the record again in each answer, so it
            // acts on the downloader's current DownloadInfo rather than the one passed in.
            setWifiCallback(new DownloadPromptListener() {
                @Override
                public void onConfirm() {
                    // Clears the slot first so the listener is not kept once answered.
                    setWifiCallback(null);
                    DownloadInfo current = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
                    if (current != null) {
                        // Marks the download as waiting for Wi-Fi, then asks RetryScheduler to
                        // schedule a retry for it.
                        current.startPauseReserveOnWifi();

                        RetryScheduler.getInstance().tryStartScheduleRetry(current);
                        EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
                    }
                    // The callback runs even when the record no longer exists.
                    callback.onComplete(adInfo);
                }

                @Override
                public void onCancel() {
                    setWifiCallback(null);
                    DownloadInfo current = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
                    if (current != null) {
                        // Declining clears any Wi-Fi reservation flag on the record.
                        current.stopPauseReserveOnWifi();
                    }
                    EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
                    callback.onComplete(adInfo);
                }
            });
            // The listener must already be stored before the confirm screen starts.
            TTDelegateActivity.startDownloadConfirm(adInfo);
            return true;
        } else {
            // A null download info is logged as an error and nothing is shown.
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }
}
