// Stand-in for the ad download library's event-params helper (not in the project): fills an
// event's params with the download's figures, by the project's own DownloadJsonHelper.
package com.ss.android.downloadlib;

import com.ss.android.downloadlib.util.DownloadJsonHelper;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public class AdEventBuilder {

    /** The download's sizes, state and network (what a status or error event carries). */
    public static void fillDownloadInfo(JSONObject json, DownloadInfo info) {
        if (json != null && info != null) {
            DownloadJsonHelper.putBasicDownloadInfo(info, json);
        }
    }

    /** The finished download's record as its ad saw it (what an install click carries). */
    public static void fillDownloadExtras(JSONObject json, DownloadInfo info) {
        if (json != null && info != null) {
            DownloadJsonHelper.putDownloadInfo(info, json);
        }
    }
}
