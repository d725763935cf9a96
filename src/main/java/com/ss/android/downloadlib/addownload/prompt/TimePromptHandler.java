/*
 * Takes over the download flow for an ad created very recently without showing any UI, so later
 * handlers in the chain do not run. When a per-source switch is 1 and no more than the window, 300
 * ms by default, has passed since the ad's create time, it logs one event and returns true. It
 * never calls the compliance callback.
 */
package com.ss.android.downloadlib.addownload.prompt;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 时间窗口内（默认 300 毫秒）不拉起任何弹窗，只写一次埋点并接管流程。
 */
public class TimePromptHandler implements PromptHandler {
    /**
     * The int setting is widened to long for the comparison with elapsed milliseconds.
     */
    private long getWindowMs(int sourceType) {
        return DownloadSetting.obtain(sourceType).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
    }

    private boolean isEnabled(int sourceType) {
        // Any value other than 1, a missing key included, leaves this handler off.
        return DownloadSetting.obtain(sourceType).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }

    @Override
    public boolean handle(AdDownloadInfo adInfo, int status, ComplianceCallback callback) {
        if (adInfo == null) {
            return false;
        }

        if (!isEnabled(adInfo.getSourceType())) {
            return false;
        }

        long createTime = adInfo.getCreateTime();

        // Elapsed time equal to the window still counts as inside, because only a greater value
        // returns false; with the default, 300 ms passes and 301 ms does not. A create time in the
        // future also counts as inside.
        if (System.currentTimeMillis() - createTime > getWindowMs(adInfo.getSourceType())) {
            return false;
        }

        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logEventWithJson(
                StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adInfo);

        return true;
    }
}
