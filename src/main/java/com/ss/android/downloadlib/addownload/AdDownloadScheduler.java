/*
 * Turns a finished ad download into a delayed follow-up, sent through a main-thread handler and
 * later run by handleDownloadEvent. scheduleDownloadEvent wraps the download details in a
 * DownloadRecord. It queues the record either through a settings-gated recheck path (message arg1
 * 2) or through a general path whose start times are spread out by lastScheduleTime. When the
 * message runs, handleDownloadEvent checks the install state, the file and any pending install
 * prompt, logs one event for the outcome, and opens the app only when none of those checks stop
 * it.
 */
package com.ss.android.downloadlib.addownload;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadRecord;
import com.ss.android.downloadlib.addownload.install.InstallPromptManager;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.downloadlib.util.MainHandler;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.detection.DeviceInfo;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.SystemUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Shared through getInstance, so every caller uses the same handler and the same lastScheduleTime.
 */
public class AdDownloadScheduler implements MainHandler.Callback {
    /**
     * Time reserved by the most recent general-path event; it can lie in the future when events
     * are pushed back to keep them spaced.
     */
    public long            lastScheduleTime;
    /**
     * Bound to the main looper, so queued records reach handleMsg and handleDownloadEvent on the
     * main thread.
     */
    public MainHandler handler = new MainHandler(Looper.getMainLooper(), this);
    public static AdDownloadScheduler instance;

    public static final String EMPTY = "";

    /**
     * Creates the instance lazily and takes the class lock only while instance is still null.
     */
    public static AdDownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (AdDownloadScheduler.class) {
                if (instance == null) {
                    instance = new AdDownloadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing if the ad config is missing or disabled, or the record is null; otherwise the
     * checks below run in order, and the first that matches logs its event and ends the method.
     */
    private void handleDownloadEvent(DownloadRecord record, int type){
        if(DownloadAdManager.getAdConfig() == null){
            return;
        }
        if(DownloadAdManager.getAdConfig().isDisabled()){
            return;
        }
        if(record==null){
            return;
        }
        // The recheck path (arg1 2) also reports a status before the common checks: 4 if the
        // package is now installed, 5 if not.
        if(2 == type){
            AdDownloadInfo info = DownloadCache.getInstance().getAdModel(record.adId);
            JSONObject values = new JSONObject();
            // Stays -1 if building the JSON throws before a branch assigns a status.
            int status = -1;
            try {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (PackageUtils.isPackageInstalled(DownloadAdManager.getContext(), record.name)) {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    status = 4;
                } else {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    status = 5;
                }
            } catch (Exception e) {
            }
            // The status and JSON text go to the status handler wrapped in a BaseException, with a
            // null first argument.
            BaseException exception = new BaseException(status,values.toString());
            DownloadAdManager.getDownloadStatusHandler().handleStatus(null,exception,status);
            EventLogger.getInstance().logEventWithExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), values, info);
        }
        if (PackageUtils.isPackageInstalled(DownloadAdManager.getContext(), record.name)) {
            EventLogger.getInstance().logEventById(StringDecoder.decode(new byte[]{}, new byte[]{}), record.adId);
            return;
        }
        if (!PackageUtils.fileExists(record.label)) {
            EventLogger.getInstance().logEventById(StringDecoder.decode(new byte[]{}, new byte[]{}), record.adId);
            return;
        }
        if (InstallPromptManager.getInstance().isPendingPackage(record.name)) {
            EventLogger.getInstance().logEventById(StringDecoder.decode(new byte[]{}, new byte[]{}), record.adId);
            return;
        }
        EventLogger.getInstance().logEventById(StringDecoder.decode(new byte[]{}, new byte[]{}), record.adId);
        // The cast keeps every bit of a 32-bit id, because record.id comes from
        // DownloadInfo.getId() in scheduleDownloadEvent.
        AppDownloadHolder.openApp(DownloadAdManager.getContext(), (int)record.id);
    }

    @Override
    public void handleMsg(Message message) {
        // Messages with what 200 carry a DownloadRecord; arg1 selects the path, 0 for general and
        // 2 for recheck.
        if (message.what == 200) {
            handleDownloadEvent((DownloadRecord) message.obj, message.arg1);
        }
    }

    /**
     * Queues at most one message per call: the recheck message, the general message, or neither
     * when the global flag is off.
     */
    public void scheduleDownloadEvent(@NonNull DownloadInfo info, long adId, long extValue, String extJson,
                                      String openUrl, String packageName, String filePath) {
        DownloadRecord record = new DownloadRecord(info.getId(), adId, extValue, extJson, openUrl, packageName, filePath);
        DownloadSetting setting = DownloadSetting.obtain(info.getId());
        // Taken only when the setting (default 1) is 0, either ROM check matches and the named
        // service exists.
        if (setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 0 && (DeviceInfo.isRomKeyMatchThird() || DeviceInfo.isRomKeyMatch())
                && SystemUtils.checkServiceExists(DownloadAdManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // With the cached flag set, the recheck runs after the configured delay (default 60000
            // ms) and returns, so lastScheduleTime is not changed.
            if (DownloadUtils.getBoolean(info.getTempCacheData().get(StringDecoder.decode(new byte[]{}, new byte[]{})), false)) {
                Message msg = handler.obtainMessage(200, record);
                msg.arg1 = 2;
                int time = setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 60000);
                handler.sendMessageDelayed(msg, time);
                return;
            } else {
                // Without the flag, status 5 is reported at once, and then the general path below
                // still runs.
                AdDownloadInfo adInfo = DownloadCache.getInstance().getAdModel(record.adId);
                JSONObject values = new JSONObject();
                int status = -1;
                try {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    status = 5;
                } catch (Exception e) {
                }
                BaseException exception = new BaseException(status,values.toString());
                DownloadAdManager.getDownloadStatusHandler().handleStatus(null,exception,status);
                EventLogger.getInstance().logEventWithExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), values, adInfo);
            }
        }
        if (!DownloadSettingHelper.isGlobalFlagOn()) {
            return;
        }
        // Keep scheduled events at least the global timeout apart from the previous one
        long lastTime = System.currentTimeMillis() - lastScheduleTime;
        long offsetStartTime = DownloadSettingHelper.getTimeout();
        // Example: global timeout 10000, previous event 4000 ms ago, so remaining is 6000 and the
        // delay is timeout plus 6000. A second call at once sees lastTime of -6000 and gets
        // remaining 16000, so the waits add up.
        if (lastTime < DownloadSettingHelper.getGlobalTimeout()) {
            long remaining = DownloadSettingHelper.getGlobalTimeout() - lastTime;
            offsetStartTime += remaining;
            lastScheduleTime = System.currentTimeMillis() + remaining;
        } else {
            lastScheduleTime = System.currentTimeMillis();
        }
        // Sent with arg1 0, so handleDownloadEvent skips the status report and runs only the
        // common checks.
        handler.sendMessageDelayed(handler.obtainMessage(200, record), offsetStartTime);
    }

}
