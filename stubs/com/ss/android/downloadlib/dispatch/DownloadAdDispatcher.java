// Stand-in for the ad download library's open-result dispatcher (not in the project): reports how
// an attempt to open the ad's app, link or market page ended, and re-runs a confirmed download.
package com.ss.android.downloadlib.dispatch;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.addownload.AdDownloadController2;
import com.ss.android.downloadlib.addownload.state.StatusInfo2;
import com.ss.android.downloadlib.event.EventLogger;

import org.json.JSONObject;

public class DownloadAdDispatcher {

    /** The open attempt's outcome (its type and code) goes to the library's log; the ad network's
     *  report of it can't be had. */
    public static void sendDownloadResult(StatusInfo2 result, AdInfoProvider info, boolean report) {
        if (result == null || info == null || !report) {
            return;
        }
        com.ss.android.downloadlib.util.EventLogger.log("DownloadAdDispatcher",
                info.getAdId() + " opened " + result.getType() + "/" + result.getCode(), null);
    }

    /** A link that opened: its event with the caller's parameters. */
    public static void tryOpenDeepLink(String label, JSONObject params, AdInfoProvider info, boolean report) {
        if (info != null && report) {
            EventLogger.getInstance().logEventWithJson(label, params, info);
        }
    }

    /** The user confirmed the download in the delegate's dialog: the ad's controller downloads. */
    public static void handleClickWithSetting(AdDownloadInfo model) {
        AdDownloadController2 controller = model == null ? null : DownloadRecordManager.getInstance().findController(model.getDownloadUrl());
        if (controller != null) {
            controller.performDownloadAction(false);
        }
    }
}
