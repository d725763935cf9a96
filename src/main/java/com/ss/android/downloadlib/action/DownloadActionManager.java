/*
 * Schedules delayed checks on an ad download and, when a check does not pass, rebuilds the
 * download notification for it from the stored DownloadInfo. Each of the three private schedulers
 * follows the same path: it reads a per-id setting flag and stops unless it equals 1, warms the
 * icon cache, then queues a task on ThreadPoolManager. That task fills a JSONObject with a stage
 * value and basic download info, tests one condition, and either records a result code or calls
 * showDownloadNotification. It ends by logging the JSONObject through EventLogger. The public
 * methods differ only in which scheduler they call and whether the delay comes from
 * DownloadSetting or is fixed at 5 seconds.
 */
package com.ss.android.downloadlib.action;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadJsonHelper;
import com.ss.android.socialbase.appdownloader.notification.DownloadNotificationItem;
import com.ss.android.socialbase.appdownloader.notification.NotificationIconCache;
import com.ss.android.socialbase.appdownloader.notification.ProcessUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadActionManager {

    /**
     * Private so that the only instance is the one held by Holder.
     */
    private DownloadActionManager() {

    }

    public static DownloadActionManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        public static DownloadActionManager INSTANCE = new DownloadActionManager();

        public static DownloadActionManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The delay is read from the setting for this id, with 5 seconds as the fallback when the key
     * is absent.
     */
    public void scheduleWithSettingDelay(@NonNull final AdDownloadInfo adInfo) {
        scheduleDownloadCheckAfter(adInfo, DownloadSetting.obtain(adInfo.getSourceType()).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 5));
    }

    /**
     * The id used for settings, the icon cache and the Downloader lookup all comes from
     * adInfo.getSourceType().
     */
    public void scheduleDownloadCheckAfter(@NonNull final AdDownloadInfo adInfo, final long delayOfSeconds) {
        final int downloadId = adInfo.getSourceType();

        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        // The whole check is skipped unless this setting is exactly 1, so no icon is cached and no
        // event is logged.
        if (setting.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 1) {
            return;
        }
        // Runs on the calling thread before the task is queued, so an icon URL can be cached ahead
        // of the delayed task.
        cacheDownloadIcon(downloadId);
        // The delay is given in seconds and converted to milliseconds; with the default of 5 the
        // task runs after 5000 ms.
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up again when the task runs, so it reflects the state after the delay and
                // may be null.
                DownloadInfo info =
                        Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);

                JSONObject jsonObject = new JSONObject();
                // Stage value 3 marks this event as coming from the download check; the install
                // check writes 2 and the WiFi check writes 1 under the same key.
                PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                DownloadJsonHelper.putBasicDownloadInfo(info, jsonObject);

                // If a file exists for the package name, result code 1003 is recorded and no
                // notification is shown.
                if (PackageUtils.fileExists(adInfo.getPackageName())) {
                    PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1003);
                } else {
                    showDownloadNotificationOf(DownloadActionManager.this, downloadId, adInfo, jsonObject);
                }

                EventLogger eventLogger = EventLogger.getInstance();
                // Logged on both branches; when a notification is shown, showDownloadNotification
                // has already logged once with this same object.
                eventLogger.logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);

            }
        }, delayOfSeconds * 1000);
    }

    /**
     * Same as scheduleWithSettingDelay, but it reads its own delay key (fallback 5 seconds) and
     * runs the install check.
     */
    public void scheduleInstallCheckWithSettingDelay(@NonNull final AdDownloadInfo adInfo) {
        scheduleInstallCheck(adInfo, DownloadSetting.obtain(adInfo.getSourceType()).optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 5));
    }

    /**
     * Mirrors scheduleDownloadCheckAfter, with the test being whether the downloaded package is
     * ready instead of whether a file exists.
     */
    private void scheduleInstallCheck(@NonNull final AdDownloadInfo adInfo, final long delayOfSeconds) {
        final int downloadId = adInfo.getSourceType();

        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        if (setting.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 1) {
            return;
        }
        cacheDownloadIcon(downloadId);
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadInfo info =
                        Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);

                JSONObject jsonObject = new JSONObject();
                PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                DownloadJsonHelper.putBasicDownloadInfo(info, jsonObject);

                // A ready package records result code 1002; otherwise the notification is rebuilt.
                if (PackageUtils.isDownloadPackageReady(adInfo)) {
                    PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1002);
                } else {
                    showDownloadNotificationOf(DownloadActionManager.this, downloadId, adInfo, jsonObject);
                }

                EventLogger eventLogger = EventLogger.getInstance();
                eventLogger.logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);

            }
        }, delayOfSeconds * 1000);
    }

    public void scheduleDownloadCheckDefault(@NonNull final AdDownloadInfo adInfo) {
        scheduleDownloadCheckAfter(adInfo, 5L);
    }

    public void scheduleInstallCheckDefault(@NonNull final AdDownloadInfo adInfo) {
        scheduleInstallCheck(adInfo, 5L);
    }

    /**
     * Runs the WiFi reserve check with a fixed 5 second delay, not the download check.
     */
    public void scheduleDownloadCheck(AdDownloadInfo downloadInfo) {
        scheduleWifiReserveCheck(downloadInfo, 5L);
    }

    public void scheduleWifiReserveCheckWithSettingDelay(AdDownloadInfo adDownloadInfo) {
        // A null argument is ignored here, unlike the other entry points, which dereference it at
        // once.
        if (adDownloadInfo == null) return;
        scheduleWifiReserveCheck(adDownloadInfo, DownloadSetting.obtain(adDownloadInfo.getSourceType())
                .optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 5));
    }

    /**
     * Unlike the other two checks, this one shows the notification only when its condition holds
     * and records a code otherwise.
     */
    private void scheduleWifiReserveCheck(@NonNull final AdDownloadInfo adInfo, final long delayOfSeconds) {
        final int downloadId = adInfo.getSourceType();

        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        if (setting.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 1) {
            return;
        }
        cacheDownloadIcon(downloadId);
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadInfo info =
                        Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);

                JSONObject jsonObject = new JSONObject();
                PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                DownloadJsonHelper.putBasicDownloadInfo(info, jsonObject);

                // 状态为 -2 且未设置 WiFi 预约时才弹通知
                if (info != null
                        && (-2 == info.getRealStatus())
                        && !info.isPauseReserveOnWifi()
                ) {
                    showDownloadNotificationOf(DownloadActionManager.this, downloadId, adInfo, jsonObject);
                } else {
                    // Result code 1001 is recorded whenever info is null, the status is not -2, or
                    // WiFi reserve is set.
                    PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1001);
                }

                EventLogger eventLogger = EventLogger.getInstance();
                eventLogger.logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);
            }
        }, delayOfSeconds * 1000);
    }

    /**
     * Caches only on a miss, and only when the Downloader still has info for the id; otherwise
     * nothing happens.
     */
    public void cacheDownloadIcon(final int downloadId) {
        if (NotificationIconCache.getInstance().getIcon(downloadId) == null) {
            DownloadInfo info =
                    Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
            if (info != null) {
                NotificationIconCache.getInstance().cacheIcon(downloadId, info.getIconUrl());
            }
        }
    }

    /**
     * Writes 1004 or 1005 into jsonObject on an early return; those cases log nothing here and
     * leave the caller's log to report the code.
     */
    private void showDownloadNotification(final int downloadId, AdDownloadInfo adInfo, JSONObject jsonObject) {

        // Notifications are built only in the main process.
        if (!ProcessUtils.isMainProcess()) {
            PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1004);
            return;
        }

        DownloadInfo cacheInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
        // Without stored info there is nothing to build the notification from, so code 1005 is
        // recorded.
        if (cacheInfo == null) {
            PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 1005);
            return;
        }
        // Any existing item for this id is cancelled first, so the new item replaces it rather
        // than sitting beside it.
        if (DownloadNotificationManager.getInstance().getNotificationItem(downloadId) != null) {
            DownloadNotificationManager.getInstance().cancelNotification(downloadId);
        }
        DownloadNotificationItem notificationItem = new DownloadNotificationItem(DownloadAdManager.getContext(), downloadId,
                cacheInfo.getTitle(), cacheInfo.getSavePath(), cacheInfo.getName(),
                cacheInfo.getExtra());
        notificationItem.setCurBytes(cacheInfo.getCurBytes());
        notificationItem.setTotalBytes(cacheInfo.getTotalBytes());
        // Byte counts are set before refreshStatus so the status refresh sees the current
        // progress.
        notificationItem.refreshStatus(cacheInfo.getStatus(), null, false, false);
        DownloadNotificationManager.getInstance().addNotificationItem(notificationItem);
        // The item is registered with the manager before it is drawn.
        notificationItem.updateNotification(null, false);

        EventLogger eventLogger = EventLogger.getInstance();
        eventLogger.logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject, adInfo);

    }

    /**
     * Static entry point that the anonymous Runnables use to reach the private method through the
     * outer instance.
     */
    public static void showDownloadNotificationOf(DownloadActionManager downloadActionManager, int downloadId, AdDownloadInfo adInfo, JSONObject jsonObject) {
        downloadActionManager.showDownloadNotification(downloadId, adInfo, jsonObject);
    }

}
