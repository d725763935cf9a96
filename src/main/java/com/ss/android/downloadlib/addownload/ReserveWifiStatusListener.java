/*
 * Logs each reserve-status change of a download as an event carrying the new and previous status.
 * The event is attached to the cached ad record for that download.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.downloader.downloader.IReserveWifiStatusListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ReserveWifiStatusListener implements IReserveWifiStatusListener {

    @Override
    public void onStatusChanged(DownloadInfo downloadInfo, int preStatus, int status) {
        // May be null when no ad record is cached. It is passed to the logger as is.
        AdDownloadInfo cache = DownloadCache.getInstance().findAdModel(downloadInfo);
        JSONObject json = new JSONObject();
        try {
            // Both status codes are stored under fixed keys before the event is logged.
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), preStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json, cache);
    }
}
