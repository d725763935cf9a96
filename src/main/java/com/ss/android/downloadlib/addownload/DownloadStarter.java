/*
 * Decides whether an ad download continues at once or waits for storage, reporting back through
 * Handler posts. startWifiDownload is the entry point: when two settings allow it, it finds or
 * creates the cached AdDownloadInfo. It then calls startDownload with a known content length, with
 * one fetched from HTTP header info, or not at all. startDownload compares the space the download
 * needs with available storage, cleans up files when short, and may reserve the download through
 * the reserve handler instead of continuing. The shared started flag makes sure at most one of
 * startDownload, the header callback and a delayed fallback goes on to continue. setCallback must
 * run before startWifiDownload reaches its settings branch.
 */
package com.ss.android.downloadlib.addownload;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.cleanup.DownloadCallback;
import com.ss.android.downloadlib.addownload.cleanup.FileCacheManager;
import com.ss.android.downloadlib.addownload.cleanup.FileCleaner;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.IFetchHttpHeadInfoListener;
import com.ss.android.socialbase.downloader.network.connectionpool.DownloadPreconnecter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadStarter {

    /**
     * Set by startDownload, the header callback and the fallback. The fallback and header callback
     * return early once it is true. startWifiDownload resets it before each attempt.
     */
    public AtomicBoolean started;

    /**
     * Used to post onContinue and the delayed fallback.
     */
    public Handler handler;

    /**
     * Supplies the model, config and controller read in startWifiDownload.
     */
    public DownloadEventInfo callback;
    /**
     * Cleared at the start of startWifiDownload. Otherwise it changes only through
     * setWifiReserved.
     */
    public AtomicBoolean wifiReserved;

    public DownloadStarter(Handler handler) {
        started = new AtomicBoolean(false);
        wifiReserved = new AtomicBoolean(false);
        this.handler = handler;
    }

    /**
     * Returns the first header whose name matches a fixed key, ignoring case, parsed as a long. A
     * null or empty map, no match, or a value that fails to parse all give 0.
     */
    private long parseContentLength(Map<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        try {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String name = entry.getValue();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(key)) {
                    return Long.parseLong(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * At its one call site, finishTimeStamp receives the required space and startTimeStamp the
     * available storage. The event therefore carries both figures.
     */
    private void reportWaitDuration(AdDownloadInfo adDownloadInfo, JSONObject jsonObject, long finishTimeStamp, long startTimeStamp) {
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), startTimeStamp);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), finishTimeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adDownloadInfo);
    }

    /**
     * Called when cleanup freed enough space. The logged value is storage after cleanup minus
     * storage before: 500 then 800 logs 300.
     */
    private void reportDownloadWait(AdDownloadInfo adDownloadInfo, JSONObject jsonObject, long startTimeStamp, long finishTimeStamp) {
        adDownloadInfo.setFilePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadStore.getInstance().saveAdModel(adDownloadInfo);
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), finishTimeStamp - startTimeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adDownloadInfo);
    }

    public static JSONObject createEventJson(String str) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * If available storage is below the required space, it cleans up and measures again. If space
     * is still short, it arms auto-install and tries to reserve. Unless a reservation succeeds,
     * onContinue is posted.
     */
    private void startDownload(int id, final String url, long contentLength, final AdDownloadInfo adInfo, long startOffset, final AdDownloadController2.Callback2 callback2) {
        boolean reserveWifi;
        // Set first so the delayed fallback and a late header callback see the attempt as taken.
        this.started.set(true);
        reserveWifi = false;
        // A non-positive length skips the space check and goes straight to continuing.
        if (contentLength > 0) {
            JSONObject createEventJson = new JSONObject();
            try {
                createEventJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), contentLength);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Content length scaled by the configured ratio, plus a fixed margin, minus the given offset
            long downloadLimit = (long) ((DownloadSettingHelper.getDoubleSetting(id) + 1.0d) * contentLength);
            // Example: ratio 0.5 and length 100 give 150. Adding a margin of 20 gives 170.
            // Subtracting an offset of 30 gives 140.
            long doubleSetting = ((downloadLimit + DownloadSettingHelper.getLongSetting(id)) - startOffset);
            long startTime = getCurrentTime();
            // With at least that much storage free, no cleanup or reservation happens.
            if (startTime < doubleSetting) {
                reportWaitDuration(adInfo, createEventJson, doubleSetting, startTime);
                long threshold = doubleSetting;
                onInstallFinished(adInfo);
                long startTime2 = getCurrentTime();
                // Re-measured after cleanup. Still below the requirement means cleanup was not
                // enough.
                if (startTime2 < threshold) {
                    adInfo.setAutoOpen(true);
                    String downloadUrl = adInfo.getDownloadUrl();
                    FileCacheManager.getInstance().putCallback(downloadUrl, new DownloadCallback() {
                        @Override
                        public void onDownloadFinish(AdDownloadInfo finished) {
                            AdDownloadInfo findAdModelByUrl;
                            // Installs only if both this record and the cached record for the URL
                            // are finished and auto-open is set. Auto-open is cleared on the
                            // cached record before the install starts.
                            if (adInfo.isFinished() && adInfo.autoOpen && (findAdModelByUrl = DownloadCache.getInstance().findAdModelByUrl(adInfo.getDownloadUrl())) != null && findAdModelByUrl.isFinished()) {
                                findAdModelByUrl.setAutoOpen(false);
                                DownloadInstallUtils.startInstall(DownloadAdManager.getContext(), findAdModelByUrl.getDownloadId(), false);
                            }
                        }
                    });
                    // The required space is passed as the reservation deadline argument.
                    reserveWifi = reserveWifi(id, adInfo, url, threshold);
                    if (reserveWifi) {
                        adInfo.setFinished(true);
                    }
                } else {
                    reportDownloadWait(adInfo, createEventJson, startTime, startTime2);
                }
            }
        }
        // A successful reservation withholds onContinue. Every other path posts it on the handler.
        if (!reserveWifi) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback2.onContinue();
                }
            });
        }
    }

    /**
     * Measures storage before and after the cleaners run and logs the difference. The external
     * cache is cleared only when the source type's flag is on. The reserve handler, if any, is
     * told cleanup has started.
     */
    public static void onInstallFinished(AdDownloadInfo adDownloadInfo) {
        long availableStorageSpace = getCurrentTime();
        if (DownloadAdManager.getReserveHandler() != null) {
            DownloadAdManager.getReserveHandler().onCleanStart();
        }
        FileCleaner.cleanExpiredDownloads();
        FileCleaner.cleanSuccessfulDownloads();
        if (DownloadSettingHelper.isIntFlagOn(adDownloadInfo.getSourceType())) {
            FileCleaner.cleanExternalCache(DownloadAdManager.getContext());
        }
        long startTime2 = getCurrentTime();
        JSONObject createEventJson = new JSONObject();
        try {
            createEventJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), startTime2 - availableStorageSpace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), createEventJson, adDownloadInfo);
    }

    public static long getReserveDuration() {
        if (DownloadAdManager.getReserveHandler() != null) {
            return DownloadAdManager.getReserveHandler().getReserveDuration();
        }
        // 0 when no reserve handler is registered.
        return 0L;
    }

    public static void cancelReserve(int id) {
        // Cancels only when the setting is on and the handler reports an active reservation.
        if (!DownloadSettingHelper.isSettingOn(id)) {
            return;
        }
        if (DownloadAdManager.getReserveHandler() != null && DownloadAdManager.getReserveHandler().isReserving()) {
            DownloadAdManager.getReserveHandler().cancelReserve();
        }
    }

    public static long getCurrentTime() {
        // Despite the name, this returns available storage space. Every value from it and from
        // getStartTime is compared against sizes derived from content length.
        return PackageUtils.getAvailableStorageSpace(0);
    }

    public static long getStartTime() {
        return getCurrentTime();
    }

    /**
     * Returns false when the setting is off. Without a reserve handler it also logs an event
     * carrying 3 and returns false. Otherwise the handler's answer is returned, with the flag
     * argument true.
     */
    private boolean reserveWifi(int id, @NonNull AdDownloadInfo info, String url, long deadline) {
        if (!DownloadSettingHelper.isSettingOn(id)) {
            return false;
        }
        if (DownloadAdManager.getReserveHandler() != null) {
            return DownloadAdManager.getReserveHandler().reserve(id, url, true, deadline);
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json, info);
        return false;
    }

    /**
     * Works from a DownloadInfo and passes false as the flag. Only after a successful reservation
     * does it register a callback that cancels the reservation when the download finishes. With no
     * handler it returns false without logging.
     */
    public static boolean tryReserveWifi(DownloadInfo downloadInfo, long deadline) {
        int id = downloadInfo.getId();
        if (!DownloadSettingHelper.isSettingOn(id)) {
            return false;
        }
        boolean reserved = false;
        if (DownloadAdManager.getReserveHandler() != null) {
            reserved = DownloadAdManager.getReserveHandler().reserve(id, downloadInfo.getUrl(), false, deadline);
            if (reserved) {
                FileCacheManager.getInstance().putCallback(downloadInfo.getUrl(), new DownloadCallback() {
                    @Override
                    public void onDownloadFinish(AdDownloadInfo finished) {
                        DownloadAdManager.getReserveHandler().cancelReserve();
                    }
                });
            }
        }
        return reserved;
    }

    public void startWifiDownload(final int id, final long startTime, long contentLength, final AdDownloadController2.Callback2 callback) {
        long delay;
        this.wifiReserved.set(false);
        // A null callback returns without ever continuing. The flag has already been cleared by
        // then.
        if (callback == null) {
            return;
        }
        // Both settings are required. Otherwise the caller continues immediately.
        if (DownloadSettingHelper.isSettingOn(id) && DownloadSettingHelper.isLongFlagOn(id)) {
            long delayMillis = DownloadSettingHelper.getDelayMillis(id);
            this.started.set(false);
            // Reads the field set by setCallback, which must not be null here.
            final String downloadUrl = this.callback.model.getDownloadUrl();
            AdDownloadInfo cachedInfo = DownloadCache.getInstance().findAdModelByUrl(downloadUrl);
            // With no cached record for the URL, a new one is built from the callback's model,
            // config and controller and cached.
            if (cachedInfo == null) {
                AdDownloadInfo adInfo2 = new AdDownloadInfo(this.callback.model, this.callback.config, this.callback.controller, 0);
                cachedInfo = adInfo2;
                DownloadCache.getInstance().putAdModel(adInfo2);
            }
            final AdDownloadInfo findAdModelByUrl = cachedInfo;
            findAdModelByUrl.setFinished(false);
            if (DownloadAdManager.getReserveHandler() != null) {
                DownloadAdManager.getReserveHandler().setAdId(findAdModelByUrl.getAdId());
            }
            // Drops any finish callback left by an earlier attempt, so its auto-install does not
            // fire for this one.
            FileCacheManager.getInstance().removeCallback(findAdModelByUrl.getDownloadUrl());
            boolean enable = DownloadSettingHelper.isFlagEnabled(id);
            // A known length starts the check now. If the flag allows, the length is fetched from
            // headers first. Otherwise delay 0 lets the fallback continue at once.
            if (contentLength > 0) {
                startDownload(id, downloadUrl, contentLength, findAdModelByUrl, startTime, callback);
                delay = delayMillis;
            } else if (enable) {
                preconnect(downloadUrl, findAdModelByUrl, new AdDownloadController2.IdCallback() {
                    @Override
                    public void onContentLength(long length) {
                        DownloadStarter.this.startDownload(id, downloadUrl, length, findAdModelByUrl, startTime, callback);
                    }
                });
                delay = delayMillis;
            } else {
                delay = 0;
            }
            // Proceed anyway if nothing has started the download before the delay ends
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When startDownload already ran synchronously, started is true and the
                    // fallback does nothing.
                    if (DownloadStarter.this.started.get()) {
                        return;
                    }
                    DownloadStarter.this.started.set(true);
                    callback.onContinue();
                }
            }, delay);
            return;
        }
        callback.onContinue();
    }

    /**
     * The header result is ignored if started is already set, for example by the fallback. A
     * missing or unparsable length reaches startDownload as 0, which skips the space check.
     */
    private void preconnect(final String url, final AdDownloadInfo adInfo, final AdDownloadController2.IdCallback idCallback) {
        if (idCallback == null) {
            return;
        }
        DownloadPreconnecter.asyncFetchHttpHeadInfo(url, new IFetchHttpHeadInfoListener() {
            @Override
            public void onFetchFinished(Map<String, String> map) {
                if (DownloadStarter.this.started.get()) {
                    return;
                }
                DownloadStarter.this.started.set(true);
                long parseContentLength = DownloadStarter.this.parseContentLength(map);
                if (parseContentLength > 0) {
                    JSONObject eventJson = new JSONObject();
                    try {
                        eventJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), parseContentLength);
                        eventJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DownloadStarter.getStartTime());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                idCallback.onContentLength(parseContentLength);
            }
        });
    }

    public void setCallback(DownloadEventInfo downloadEventInfo) {
        this.callback = downloadEventInfo;
    }

    public void setWifiReserved(boolean reserved) {
        this.wifiReserved.set(reserved);
    }

    public boolean isWifiReserved() {
        return this.wifiReserved.get();
    }
}
