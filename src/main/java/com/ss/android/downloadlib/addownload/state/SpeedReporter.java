/*
 * Singleton that logs a diagnostic event when download speed rises by more than a configured
 * amount. reportSpeedDiff reads the per-download settings and returns early when the feature flag
 * is 0. Otherwise it logs the difference, the current speed and a constant 1 as JSON.
 */
package com.ss.android.downloadlib.addownload.state;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class SpeedReporter {

    public static volatile SpeedReporter instance;

    public static SpeedReporter getInstance() {
        if (instance == null) {
            synchronized (InstalledAppMatcher.class) {
                if (instance == null) {
                    instance = new SpeedReporter();
                }
            }
        }
        return instance;
    }


    /**
     * Example with the default threshold of 500: previous 1000 and current 1600 give a difference
     * of 600, which is logged; a falling speed or a previous speed of 0 or less never logs.
     */
    public void reportSpeedDiff(int previousSpeed, int currentSpeed, AdDownloadInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        // Settings are looked up by the ad model's source type.
        DownloadSetting downloadSetting = DownloadSetting.obtain(adInfo.getSourceType());
        if (downloadSetting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 0) {
            return;
        }
        int diff = currentSpeed - previousSpeed;
        if (previousSpeed > 0 && diff > downloadSetting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500)) {
            // 记录下载速度诊断
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), diff);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSpeed);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            EventLogger.getInstance().logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json, adInfo);
        }
    }
}
