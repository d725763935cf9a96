/*
 * Forwards downloader events for a download id into the ad event log. Both callbacks first resolve
 * the DownloadInfo through Downloader, then the ad model through DownloadCache, and drop the event
 * if either lookup returns null. onEvent adds details to the JSON for one specific event name
 * before logging it with logExtraEvent. onUnityEvent passes its JSON unchanged to
 * logEventWithJson.
 */
package com.ss.android.downloadlib.action;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.AdEventBuilder;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.monitor.InnerEventListener;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadEventListener2 implements InnerEventListener {
    @Override
    public void onEvent(int downloadId, String event, JSONObject json) {
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo model = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (model == null) {
            return;
        }
        // Only a matching event name gets extra fields; every other event reaches the logger with
        // its JSON exactly as received.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            // Ensures there is a JSON object to fill before the download fields and the ad id are
            // written into it.
            json = PackageUtils.ensureJson(json);
            AdEventBuilder.fillDownloadInfo(json, downloadInfo);
            PackageUtils.putSafely(json, StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(model.getAdId()));
        }
            EventLogger.getInstance().logExtraEvent(event, json, model);
    }

    @Override
    public void onUnityEvent(int downloadId,String tag, JSONObject json) {
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo model = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (model == null) {
            return;
        }
        EventLogger.getInstance().logEventWithJson(tag, json, model);

    }
}
