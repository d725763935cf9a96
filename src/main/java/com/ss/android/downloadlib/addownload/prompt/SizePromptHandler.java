/*
 * Shows an open-style dialog for an ad download whose total size is at or under a per-source
 * limit, as one link of the prompt chain. handle checks the ad, its per-ad switch and the
 * downloader record. It scales the downloaded byte count through DownloadProgressUtils and rejects
 * unknown or oversized totals. It then installs a shared static listener, puts the remaining
 * bytes, formatted by formatSize, into the dialog text, and marks the ad silent so it is prompted
 * once. Either button logs an event, and only cancel calls the compliance callback.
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

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 文件大小触发的下载提示：总大小不超过阈值（默认 100MB）时弹窗；开关默认关闭。
 */
public class SizePromptHandler implements PromptHandler {
    /**
     * Static listener for the dialog that is showing now, shared across instances and cleared by
     * either button.
     */
    public static DownloadPromptListener pendingCallback;

    /**
     * The setting, 100 by default, is taken as a count of 1024*1024-byte units, so the default
     * limit is 104857600 bytes.
     */
    private int getMaxBytes(int sourceType) {
        return DownloadSetting.obtain(sourceType).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 100) * 1024 * 1024;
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
     * Picks a unit by size: 1073741824 bytes and above are divided into whole units of that size,
     * 1048576 and above into whole units of 1048576, both truncated by long division, with a
     * suffix appended. Example: 3221225472 gives 3 plus the first suffix and 1610612736 gives 1.
     */
    public static String formatSize(long bytes) {
        DecimalFormat decimalFormat =
                new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bytes >= 1073741824L) {
            return bytes / 1073741824L
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (bytes >= 1048576L) {
            return bytes / 1048576L + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // 1.048576E06F is 1048576 as a float, so values below it become a fraction before the
            // decimal pattern is applied; for example, 524288 gives 0.5.
            return decimalFormat.format(bytes / 1.048576E06F)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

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
        // The silent flag is set at the end of handle, so an ad already prompted here is skipped.
        if (adInfo.isSilent()) {
            return false;
        }
        if (!isPromptEnabled(adInfo)) {
            return false;
        }

        // Looks up the downloader record by URL with a null context; without a record there is
        // nothing to size.
        DownloadInfo downloadInfo = AppDownloadHolder.getInstance().getAppDownloadInfo((Context) null, adInfo.getDownloadUrl());
        if (downloadInfo == null) {
            return false;
        }

        // 经 scaleBytes 换算后的已下载字节数
        long curBytes = DownloadProgressUtils.scaleBytes(
                downloadInfo.getId(),
                downloadInfo.getCurBytes(),
                downloadInfo.getTotalBytes());
        long totalBytes = downloadInfo.getTotalBytes();
        // Remaining bytes for the dialog. They are computed from the scaled curBytes, so they
        // follow any scaling that DownloadProgressUtils applies.
        long msgLength = totalBytes - curBytes; // 待下载剩余字节

        // Unlike the percent handler, this one fires for small downloads: a 50 MB total passes
        // against the default 100 MB limit, while anything above 104857600 bytes returns false.
        if (curBytes <= 0 || totalBytes <= 0 || totalBytes > getMaxBytes(adInfo.getSourceType())) {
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
                // After logging, cancelling hands the ad back to the normal flow.
                callback.onCompliance(adInfo);
            }
        };

        // The formatted remaining size fills the decoded format string of the dialog message.
        String size = formatSize(msgLength);
        TTDelegateActivity.startOpenDialog(adInfo,
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        size),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Marking the ad silent stops this handler at the isSilent check next time; returning true
        // keeps PromptChain from running later handlers or calling the callback.
        adInfo.setSilent(true);
        return true;
    }
}
