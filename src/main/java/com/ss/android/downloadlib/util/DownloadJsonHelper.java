/*
 * Fills caller-supplied JSONObjects with download, ad-record, device and setting fields, each
 * stored under a key returned by StringDecoder. putDownloadInfo and putDownloadStats both write
 * the basic download fields through putBasicDownloadInfo, then add fields from the AdDownloadInfo
 * that DownloadCache holds for the same download; putDownloadInfo also calls putAdStatus. Most
 * methods catch Throwable or Exception and print the trace, so a failure part-way leaves the
 * fields already written in the object. putDownloadStats is the only method that changes shared
 * state: each call increments the ad record's show count and saves it through DownloadStore.
 */
package com.ss.android.downloadlib.util;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.socialbase.appdownloader.InstallPolicyChecker;
import com.ss.android.socialbase.appdownloader.detection.DeviceInfo;
import com.ss.android.socialbase.appdownloader.detection.DeviceSecurityChecker;
import com.ss.android.socialbase.appdownloader.detection.DownloadRuleMatcher;
import com.ss.android.socialbase.appdownloader.notification.ProcessUtils;
import com.ss.android.socialbase.appdownloader.PackageUtils.AppInfo;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadJsonHelper {
    /**
     * Writes one string built by concatStrings from the provider's ad key and a decoded suffix,
     * and returns the same object so calls can be chained. infoProvider must be non-null, since
     * getAdKey is called on it with no check.
     */
    public static JSONObject putAdExtras(@NonNull JSONObject jsonObject, AdInfoProvider infoProvider) {
        PackageUtils.putSafely(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.concatStrings(new String[]{ infoProvider.getAdKey(), StringDecoder.decode(new byte[]{}, new byte[]{}) }));
        return jsonObject;
    }

    /**
     * Returns without writing anything when either argument is null; otherwise writes the patch
     * flag as 1 or 0, then the MIME type.
     */
    public static void putAdStatus(AdDownloadInfo adInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        } else if (adInfo == null) {
            return;
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isPatchApply() ? 1 : 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getMimeType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The basic fields are written first, so they stay in the object even when no ad record is
     * cached for this download and the method stops early.
     */
    public static void putDownloadInfo(DownloadInfo downloadInfo, JSONObject jsonObject) {
        try {
            putBasicDownloadInfo(downloadInfo, jsonObject);
            AdDownloadInfo adInfo = DownloadCache.getInstance().findAdModel(downloadInfo);
            if (adInfo == null) {
                return;
            }
            // The completion state is written as 1 when the ad record is completed and 2 when it
            // is not, before putAdStatus adds the patch and MIME fields.
            jsonObject.put(StringDecoder.decode(new byte[]{ -103, -18, -81, -24, -128, -7, -111, -23, -107, -62, -108, -14, -121, -13, -100, -14, -111, -7 }, new byte[]{}), !adInfo.isCompleted() ? 2 : 1);
            putAdStatus(adInfo, jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check is written as 1 for true and 2 for false; the last line reaches the same mapping
     * through a negated test. putOpt skips a null value, so a missing ROM string leaves its key
     * out instead of failing.
     */
    public static void putDeviceInfo(@NonNull JSONObject jsonObject) {
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{ -31, -45, -5, -33, -26, -36, -16, -19, -24, -62, -32, -19, -1, -41, -5, -63, -32, -35, -25 }, new byte[]{}), DeviceSecurityChecker.getRom());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.getRomModel());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.getRomVersion());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.isDebugSafe(DownloadAdManager.getContext()) ? 1 : 2);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.isEmulator() ? 1 : 2);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.getRomBrand());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceSecurityChecker.isSafeContext(DownloadAdManager.getContext()) ? 1 : 2);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), !DeviceSecurityChecker.isRestricted() ? 2 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an array of package names from the per-download DownloadSetting. For each name that
     * DownloadRuleMatcher resolves, it writes versionCode, a decoded separator and versionName
     * under the name after a replaceAll. For example, code 120 with name "1.2.0" becomes "120",
     * then the separator, then "1.2.0".
     */
    public static void putSettingInfo(JSONObject jsonObject, int downloadId) {
        if (jsonObject == null) {
            return;
        }
        DownloadSetting downloadSetting = DownloadSetting.obtain(downloadId);
        JSONArray jsonArray = downloadSetting.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray != null) {
            try {
                // The catch sits outside the loop, so one bad entry skips every entry after it,
                // but the install-policy flag below is still attempted.
                for (int idx = 0; idx < jsonArray.length(); idx++) {
                    String packageName = jsonArray.getString(idx);
                    AppInfo appInfo = DownloadRuleMatcher.lookupRule(packageName);
                    if (appInfo != null) {
                        jsonObject.put(packageName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), appInfo.getVersionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo.getVersionName());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Kept in its own try so the policy flag (1 when allowed, 2 when not) is written even if
        // the array loop failed; errors here are dropped without a trace.
        try {
            boolean allowed = InstallPolicyChecker.isAllowed(DownloadComponentManager.getAppContext());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allowed ? 1 : 2);
        } catch (Throwable e) {
        }
    }

    /**
     * The key is DeviceInfo's ROM version string after a replaceAll, and the value is the version
     * code PackageUtils returns for that same string in the download context.
     */
    public static JSONObject putAppInfo(@NonNull JSONObject jsonObject, AdInfoProvider infoProvider) {
        PackageUtils.putSafely(jsonObject, DeviceInfo.getRomVersion().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), Integer.valueOf(PackageUtils.getVersionCode(DownloadAdManager.getContext(), DeviceInfo.getRomVersion())));
        return jsonObject;
    }

    /**
     * Unlike putDownloadInfo, nothing is written here, not even the basic fields, unless the
     * object is non-null and an ad record is cached for the download.
     */
    public static void putDownloadStats(DownloadInfo downloadInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        AdDownloadInfo adInfo = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        try {
            putBasicDownloadInfo(downloadInfo, jsonObject);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - adInfo.getTotalBytes());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDownloadedBytes());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getCurBytes());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getTotalBytes());
            // The show count is incremented and persisted before it is written, so each call
            // raises the stored count by one; reporting the same event twice counts it twice.
            adInfo.incrementShowCount();
            DownloadStore.getInstance().saveAdModel(adInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getShowCount());
            double progress = 0;
            long curBytes = downloadInfo.getCurBytes();
            long totalBytes = downloadInfo.getTotalBytes();
            // Progress stays 0 when the total is unknown or zero, or when curBytes is negative,
            // which also avoids dividing by zero. For example, 25 of 100 bytes gives 0.25.
            if (curBytes >= 0 && totalBytes > 0) {
                progress = (double) curBytes / totalBytes;
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getRealStatus());
            // One timestamp is reused so both ages are measured against the same instant. Each age
            // is written only when its stored time is positive, so an unset time leaves the key
            // absent.
            long now = System.currentTimeMillis();
            long createTime = adInfo.getCreateTime();
            if (createTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - createTime);
            }
            long updateTime = adInfo.getUpdateTime();
            if (updateTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - updateTime);
            }
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getStatus());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSavePath());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getClickCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProcessUtils.isMainProcess() ? 1 : 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getFirstSpeedTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getAllConnectTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getDownloadPrepareTime());
            // The total duration adds the real download, connect and prepare times; for example,
            // 800 + 150 + 50 gives 1000.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getRealDownloadTime() + downloadInfo.getAllConnectTime() + downloadInfo.getDownloadPrepareTime());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Download fields are written only for a non-null downloadInfo, but the process, network and
     * Wi-Fi flags are always attempted. A null jsonObject raises an exception that the catch
     * prints.
     */
    public static void putBasicDownloadInfo(DownloadInfo downloadInfo, JSONObject jsonObject) {
        try {
            if (downloadInfo != null) {
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getTotalBytes());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getCurBytes());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getChunkCount());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getTitle());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getNetworkQuality());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getSavePath());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getName());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getRealStatus());
                // The ad record is looked up by download id here, whereas the other methods pass
                // the DownloadInfo itself to findAdModel. Its two fields are added only when the
                // cache has a record.
                AdDownloadInfo adInfo = DownloadCache.getInstance().findAdModelById(downloadInfo.getId());
                if (adInfo != null) {
                    jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTotalBytes());
                    jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDownloadedBytes());
                }
            }
            // put process info
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), ProcessUtils.isMainProcess() ? 1 : 2);
            // put network connectivity info
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DownloadUtils.isNetworkConnected(DownloadAdManager.getContext()) ? 1 : 2);
            // put wifi info
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), !DownloadUtils.isWifi(DownloadAdManager.getContext()) ? 2 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
