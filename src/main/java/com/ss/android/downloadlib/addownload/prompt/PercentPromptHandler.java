/*
 * Decides whether an ad download that is past a progress threshold should be stopped with an
 * install-style dialog, as one link of the prompt chain. handle checks the ad, its per-ad switch
 * and the downloader record, turns the byte counts into a percentage, scales it with
 * DownloadProgressUtils and compares it with a per-source threshold. When it takes over, it stores
 * a listener in the static pendingCallback, opens the dialog through TTDelegateActivity and marks
 * the ad reserved. The listener logs an event for either button, and only cancel passes the ad on
 * to the compliance callback.
 */
package com.ss.android.downloadlib.addownload.prompt;

import android.content.Context;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadProgressUtils;
import com.ss.android.downloadlib.addownload.install.DownloadPromptListener;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 进度百分比触发的下载提示：进度超过阈值（默认 50%）时弹窗；开关默认关闭。
 */
public class PercentPromptHandler implements PromptHandler {
    /**
     * Listener for the dialog that is showing now. It is static, so every instance shares it, and
     * each takeover by handle replaces it; both buttons reset it to null before logging.
     */
    public static DownloadPromptListener pendingCallback;

    /**
     * Threshold read from the per-source download settings under a decoded key, falling back to 50
     * when the key is absent.
     */
    private int getPercentThreshold(int sourceType) {
        return DownloadSetting.obtain(sourceType).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
    }

    public static DownloadPromptListener getPendingCallback() {
        return pendingCallback;
    }

    public static DownloadPromptListener setPendingCallback(
            DownloadPromptListener value) {
        pendingCallback = value;
        return value;
    }

    /**
     * The prompt is possible only when the ad setting's flag is exactly 1 and the ad enables the
     * new activity; a missing flag reads as 0, so the prompt is off by default.
     */
    private boolean isPromptEnabled(AdInfoProvider adInfo) {
        return DownloadSettingHelper.getAdSetting(adInfo).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1
                && adInfo.isEnableNewActivity();
    }

    @Override
    public boolean handle(AdDownloadInfo adInfo, int status,
                          ComplianceCallback callback) {
        if (adInfo == null) {
            return false;
        }
        // The reserved flag is set at the end of handle, so an ad already prompted here is skipped
        // and sees the dialog at most once.
        if (adInfo.isReserved()) {
            return false;
        }
        if (!isPromptEnabled(adInfo)) {
            return false;
        }

        // Looks up the downloader record by URL with a null context; without a record there is no
        // progress to measure.
        DownloadInfo downloadInfo = AppDownloadHolder.getInstance().getAppDownloadInfo((Context) null, adInfo.getDownloadUrl());
        if (downloadInfo == null) {
            return false;
        }

        long curBytes = downloadInfo.getCurBytes();
        long totalBytes = downloadInfo.getTotalBytes();
        // Zero or negative counts, such as an unknown total or a download not yet started, are
        // skipped, which also keeps the division below from dividing by zero.
        if (curBytes <= 0 || totalBytes <= 0) {
            return false;
        }

        // Multiplying before dividing keeps integer precision: 300 of 1000 bytes gives
        // 300*100/1000 = 30.
        int progress = (int) (curBytes * 100 / totalBytes);
        // 百分比经 scaleProgressValue 换算后再与阈值比较
        progress = DownloadProgressUtils.scaleProgressValue(downloadInfo.getId(), progress);
        // The test is strict: with the default threshold of 50, a scaled progress of 50 returns
        // false and 51 goes on to the dialog.
        if (progress <= getPercentThreshold(adInfo.getSourceType())) {
            return false;
        }

        // Set before the dialog opens. On confirm this handler only logs and never calls the
        // compliance callback.
        pendingCallback = new DownloadPromptListener() {
            @Override
            public void onConfirm() {
                setPendingCallback(null);
                JSONObject extJson = new JSONObject();
                try {
                    extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.getInstance().logEventWithJson(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adInfo);
            }

            @Override
            public void onCancel() {
                setPendingCallback(null);
                JSONObject extJson = new JSONObject();
                try {
                    extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.getInstance().logEventWithJson(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adInfo);
                // After logging, cancelling hands the ad back to the normal flow through the
                // compliance callback.
                callback.onCompliance(adInfo);
            }
        };

        // The dialog message is a decoded format string filled with the scaled progress value.
        TTDelegateActivity.startInstallDialog(adInfo,
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        progress),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Marking the ad reserved makes any later handle call for it return false at the reserved
        // check; returning true stops PromptChain from trying later handlers or calling the
        // callback itself.
        adInfo.setReserved(true);
        return true;
    }
}
