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

    private static final AdEventBuilder INSTANCE = new AdEventBuilder();

    public static AdEventBuilder getInstance() {
        return INSTANCE;
    }

    /** A disk clean-up for a download: the free space before and after, the space needed and the
     *  time it took, to the library's log (the ad network's report of it can't be had). */
    public void reportCleanSpace(DownloadInfo info, long before, long after, long needed, long cleanMillis,
                                 long waitMillis, boolean enough) {
        JSONObject json = new JSONObject();
        fillDownloadInfo(json, info);
        com.ss.android.downloadlib.util.EventLogger.log("AdEventBuilder", "clean space " + before + " -> " + after
                + " of " + needed + " in " + cleanMillis + "+" + waitMillis + " ms, enough: " + enough, json);
    }

    /** The finished download's record as its ad saw it (what an install click carries). */
    public static void fillDownloadExtras(JSONObject json, DownloadInfo info) {
        if (json != null && info != null) {
            DownloadJsonHelper.putDownloadInfo(info, json);
        }
    }

    /** The ad's record takes its download's state: the mime type, the file and the byte counts. */
    public static void applyAdInfo(DownloadInfo info, com.ss.android.downloadad.api.info.AdDownloadInfo adInfo) {
        if (info == null || adInfo == null) {
            return;
        }
        adInfo.mimeType = info.getMimeType();
        adInfo.filePath = info.getTargetFilePath();
        adInfo.totalBytes = info.getTotalBytes();
        adInfo.downloadedBytes = info.getCurBytes();
    }

    /** A package was installed: the installed-app matcher takes note of it. */
    public void process(String packageName) {
        com.ss.android.downloadlib.addownload.state.InstalledAppMatcher.getInstance().addPackage(packageName);
    }
}
