/*
 * Keeps the state of one ad-driven download as a mutable record with public fields. The record is
 * filled either from a DownloadModel, DownloadEventConfig and DownloadController when it is
 * created, or from a JSONObject through fromJson. toJson and fromJson are a matched pair: they
 * write and read the persisted fields under keys produced by StringDecoder.decode. Runtime flags
 * such as paused, waiting, installed and canceled are not persisted. The build methods turn the
 * stored fields back into fresh model, event config and controller objects, and the AdInfoProvider
 * getters return those objects. Only the two counter increments and the two AtomicBoolean flags
 * have any thread handling.
 */
package com.ss.android.downloadad.api.info;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.util.JsonMerger;
import com.ss.android.downloadad.api.constant.AdBaseConstants;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.DownloadAdManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Implements AdInfoProvider straight from its own fields, so this record can be passed wherever a
 * provider is expected. Every field is public, so code can write them directly and skip the
 * setters, including the guard in setCreateTime.
 */
public class AdDownloadInfo implements AdInfoProvider {

    public long adId;
    public long extraValue;
    public String logExtra;
    public int status;
    /**
     * Starts at 1 here, but fromJson reads it with optInt and no fallback. A record restored from
     * JSON that lacks this key therefore gets 0, not 1.
     */
    public int displayMode = 1;
    public String packageName;
    public JSONObject extra;
    /**
     * Defaults to true, and fromJson also falls back to true when the key is missing, so both
     * creation paths agree.
     */
    public boolean ad = true;
    public long createTime;
    public long updateTime;
    public int versionCode;
    public String versionName;
    public int sourceType;
    public boolean enableV3Event;

    public int attemptCount;
    public String clickButtonTag;
    public String refer;
    public String downloadUrl;
    public boolean backDialogEnabled = false;
    /**
     * These two flags are final, so the instance never changes; only its value is persisted.
     * toJson writes get() and fromJson calls set() on the existing object, so every holder of a
     * reference sees the same flag.
     */
    public final AtomicBoolean installNotified = new AtomicBoolean(false);
    public final AtomicBoolean pauseNotified = new AtomicBoolean(false);
    public String savePath;
    public String deepLinkOpenUrl;
    public int linkMode;
    public int downloadMode;
    public int modelType;
    public String appName;
    public String appIcon;
    public int clickCount = 0;
    public int showCount = 0;
    public long delayTime;
    public long endTime;
    public int errorCode;
    public boolean completed = false;
    public String mimeType;
    public boolean patchApply = false;
    public String filePath;
    public long totalBytes;
    public long downloadedBytes;
    public boolean showDialog;
    /**
     * The FunnelType annotation limits this to its constant set. It defaults to 1, and fromJson
     * passes 1 as its fallback, so a missing key keeps the same default.
     */
    public @AdBaseConstants.FunnelType
    int funnelType = 1;
    public String webUrl;
    public boolean showComplianceDialog = true;
    public boolean autoDownloadOnCardShow;
    public boolean newActivityEnabled = true;
    public boolean enableDeepLink = true;
    public boolean enableAH = true;
    public boolean enableAM = true;

    /**
     * -1 means no time has been set. toJson does not write this field and fromJson does not read
     * it, so a restored record starts at -1 again.
     */
    public long lastTime = -1L;
    /**
     * This flag and the ones up to canceled are runtime-only. toJson and fromJson skip all of
     * them, so each one is false after a restore from JSON.
     */
    public boolean reserved;
    public boolean finished;
    public boolean waiting;
    public boolean silent;
    public boolean launched;
    public boolean autoOpen;
    public boolean paused;
    public boolean installed;
    /**
     * transient only affects Java serialization; the JSON path leaves this flag out anyway.
     */
    public transient boolean canceled;

    /**
     * Delegates to the four-argument constructor with sourceType 0.
     */
    public AdDownloadInfo(DownloadModel downloadModel,
                          DownloadEventConfig downloadEventConfig,
                          DownloadController controller) {
        this(downloadModel, downloadEventConfig, controller, 0);
    }

    /**
     * Copies the download, event and controller settings into fields, calling a method on each
     * argument, so none of the three may be null. Status, the counters, the byte totals and the
     * runtime flags keep their field defaults.
     */
    public AdDownloadInfo(DownloadModel downloadModel,
                          DownloadEventConfig downloadEventConfig,
                          DownloadController controller, int sourceType) {
        adId = downloadModel.getId();
        extraValue = downloadModel.getExtraValue();
        logExtra = downloadModel.getLogExtra();
        packageName = downloadModel.getPackageName();
        extra = downloadModel.getExtra();
        ad = downloadModel.isAd();
        versionCode = downloadModel.getVersionCode();
        versionName = downloadModel.getVersionName();
        downloadUrl = downloadModel.getDownloadUrl();
        // Without a deep link, deepLinkOpenUrl and webUrl stay null. buildDownloadModel still
        // wraps those nulls in a new DeepLink.
        if (downloadModel.getDeepLink() != null) {
            deepLinkOpenUrl = downloadModel.getDeepLink().getOpenUrl();
            webUrl = downloadModel.getDeepLink().getWebUrl();
        }
        modelType = downloadModel.getModelType();
        appName = downloadModel.getName();
        appIcon = downloadModel.getAppIcon();
        mimeType = downloadModel.getMimeType();
        clickButtonTag = downloadEventConfig.getClickButtonTag();
        refer = downloadEventConfig.getRefer();
        enableV3Event = downloadEventConfig.isEnableV3Event();

        backDialogEnabled = controller.isEnableBackDialog();
        linkMode = controller.getLinkMode();
        downloadMode = controller.getDownloadMode();
        showComplianceDialog = controller.enableShowComplianceDialog();
        autoDownloadOnCardShow = controller.isAutoDownloadOnCardShow();
        newActivityEnabled = controller.enableNewActivity();
        enableAH = controller.enableAH();
        enableAM = controller.enableAM();
        this.sourceType = sourceType;
        // Both times come from one clock read, so getUpdateTime returns the creation instant until
        // setUpdateTime changes it.
        createTime = updateTime = System.currentTimeMillis();
        patchApply = downloadModel.shouldDownloadWithPatchApply();

    }

    /**
     * Used by fromJson. Fields get only their initializer defaults here, such as displayMode 1, ad
     * true, and createTime and updateTime 0.
     */
    public AdDownloadInfo() {

    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Builds a new AdDownloadModel on every call. Changes made to the returned object are not
     * written back, and two calls return two distinct objects.
     */
    @Override
    public DownloadModel getDownloadModel() {
        return buildDownloadModel();
    }

    @Override
    public DownloadEventConfig getEventConfig() {
        return buildEventConfig();
    }

    @Override
    public DownloadController getDownloadController() {
        return buildDownloadController();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public long getExtraValue() {
        return extraValue;
    }

    @Override
    public long getAdId() {
        return adId;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    @Override
    public boolean isAd() {
        return ad;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public boolean isEnableV3Event() {
        return enableV3Event;
    }

    /**
     * Returns fixed values: null here, -1 for getCompatFlag, and null for the track URLs and the
     * fallback, secondary and extra objects. Callers must handle null rather than expect empty
     * containers.
     */
    @Override
    public JSONObject getOptionalJson() {
        return null;
    }

    @Override
    public int getCompatFlag() {
        return -1;
    }

    @Override
    public List<String> getTrackUrls() {
        return null;
    }

    @Override
    public String getDeepLinkOpenUrl() {
        return deepLinkOpenUrl;
    }

    @Override
    public int getFunnelType() {
        return funnelType;
    }

    @Override
    public JSONObject getFallbackJson() {
        return null;
    }

    @Override
    public JSONObject getSecondaryJson() {
        return null;
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public boolean isNewActivityEnabled() {
        return newActivityEnabled;
    }


    /**
     * Rebuilds a record field by field from JSON written by toJson. It returns null for null
     * input, and otherwise always returns a record, even if reading stops partway.
     */
    public static AdDownloadInfo fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        AdDownloadInfo info = new AdDownloadInfo();
        try {
            // Each key comes from StringDecoder.decode and must equal the key toJson uses for the
            // same field; otherwise the value silently falls back to the opt default. Some long
            // fields go through JsonMerger.optLong and others through object.optLong.
            info.setAdId2(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setExtraValue2(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setLogExtra2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setDisplayMode(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setPackageName2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setAd(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            // setCreateTime ignores values that are zero or below. A missing key or a stored 0
            // therefore leaves createTime at the no-arg default of 0.
            info.setCreateTime(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setVersionCode2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setVersionName2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setSourceType(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setEnableV3Event(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setAttemptCount(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setClickButtonTag2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setRefer2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setDownloadUrl2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setBackDialogEnabled(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Sets the value inside the existing final AtomicBoolean rather than replacing the
            // flag.
            info.installNotified.set(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.pauseNotified.set(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setStatus(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setSavePath(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setDeepLinkOpenUrl(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setLinkMode2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setDownloadMode2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setModelType2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setAppName2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setAppIcon2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The explicit fallback of 0 matches the field default, so a missing key gives a click
            // count of 0.
            info.setClickCount(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            info.setUpdateTime(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setShowCount(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setDelayTime(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setEndTime(JsonMerger.optLong(object, StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setErrorCode(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setFilePath(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Reads both byte counts with object.optLong directly, so a missing key gives 0 for
            // each.
            info.setDownloadedBytes(object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setTotalBytes(object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setCompleted(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setMimeType2(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setPatchApply(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setShowDialog(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.setFunnelType(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1));
            info.setWebUrl(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Falls back to true, matching the field initializer. A missing key therefore keeps
            // the compliance dialog enabled.
            info.setShowComplianceDialog(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            info.setAutoDownloadOnCardShow(object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // These four flags are stored as integers and count as true only when the value equals
            // 1. A missing key falls back to 1 and gives true; a stored 0 or 2 gives false.
            info.setNewActivityEnabled(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1);
            info.setEnableDeepLink(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1);
            info.setEnableAH2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1);
            info.setEnableAM2(object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1);
            // optJSONObject yields null when the key is missing or does not hold an object, so
            // extra may end up null.
            info.setExtra2(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            // A failure is passed to DownloadAdManager with a decoded tag, and the partly filled
            // record is still returned. Fields after the failing line keep their defaults.
            DownloadAdManager.getInstance().handleException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public int getClickCount() {
        return clickCount;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getCreateTime() {
        return createTime;
    }

    // Falls back to the creation time when no update time was recorded.
    public long getUpdateTime() {
        long updateTime = this.updateTime;
        return updateTime == 0L ? createTime : updateTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public int getStatus() {
        return status;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Synchronized on this instance, so two threads incrementing together each add one; for
     * example, 3 becomes 5, not 4. setShowCount and the getter do not take this lock.
     */
    public synchronized void incrementShowCount() {
        showCount += 1;
    }

    /**
     * Holds the same instance lock as incrementShowCount, so the two counters share one monitor.
     */
    public synchronized void incrementClickCount() {
        clickCount += 1;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLaunched() {
        return launched;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isBackDialogEnabled() {
        return backDialogEnabled;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public boolean isInstalled() {
        return installed;
    }

    public int getLinkMode() {
        return linkMode;
    }

    /**
     * Creates a new controller on each call and carries only the back-dialog, link mode, download
     * mode, compliance-dialog, AH and AM settings. autoDownloadOnCardShow and newActivityEnabled
     * are not passed to the builder.
     */
    public AdDownloadController buildDownloadController() {
        return new AdDownloadController.Builder()
                .setIsEnableBackDialog(backDialogEnabled)
                .setLinkMode(linkMode)
                .setDownloadMode(downloadMode)
                .setEnableShowComplianceDialog(showComplianceDialog)
                .setEnableAH(enableAH)
                .setEnableAM(enableAM)
                .build();
    }

    /**
     * Creates a new model on each call. The DeepLink is always built, even when both URLs are
     * null, and its third argument is always null. patchApply, sourceType and the counters are not
     * passed to this builder.
     */
    public AdDownloadModel buildDownloadModel() {
        return new AdDownloadModel.Builder()
                .setAdId(adId)
                .setExtraValue(extraValue)
                .setLogExtra(logExtra)
                .setPackageName(packageName)
                .setExtra(extra)
                .setIsAd(ad)
                .setVersionCode(versionCode)
                .setVersionName(versionName)
                .setDownloadUrl(downloadUrl)
                .setModelType(modelType)
                .setMimeType(mimeType)
                .setAppName(appName)
                .setAppIcon(appIcon)
                .setDeepLink(new DeepLink(deepLinkOpenUrl, webUrl, null))
                .build();
    }

    /**
     * Builds a new event config from the three event fields only. extra and logExtra travel in the
     * model instead.
     */
    public AdDownloadEventConfig buildEventConfig() {
        return new AdDownloadEventConfig.Builder()
                .setClickButtonTag(clickButtonTag)
                .setRefer(refer)
                .setIsEnableV3Event(enableV3Event)
                .build();
    }

    /**
     * Writes each persisted field under the key fromJson reads back. A null String or extra value
     * passed to put leaves no mapping, so fromJson later sees a missing key and gets the opt
     * default instead of null.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{-112, -101, -103}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraValue);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logExtra);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayMode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), createTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableV3Event);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attemptCount);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickButtonTag);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), refer);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), backDialogEnabled);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installNotified.get());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pauseNotified.get());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), savePath);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLinkOpenUrl);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), linkMode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadMode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), modelType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appIcon);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickCount);
            // Writes the same fallback as getUpdateTime. With updateTime 0 and createTime 5000 it
            // stores 5000, so a restored record has updateTime equal to createTime.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), updateTime == 0 ? createTime : updateTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), delayTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), completed);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), patchApply);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filePath);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalBytes);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadedBytes);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showDialog);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), funnelType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showComplianceDialog);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), autoDownloadOnCardShow);
            // Booleans are written as 1 or 0 to match fromJson, which treats only 1 as true. Any
            // change to this encoding must be made on both sides.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newActivityEnabled ? 1 : 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableDeepLink ? 1 : 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableAH ? 1 : 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableAM ? 1 : 0);
        } catch (Exception e) {
            // On failure, the exception goes to DownloadAdManager and the object is returned
            // holding only the keys put before the failing line.
            DownloadAdManager.getInstance().handleException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean isReserved() {
        return reserved;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFunnelType(int funnelType) {
        this.funnelType = funnelType;
    }

    public boolean isPatchApply() {
        return patchApply;
    }

    public void setVersionCode2(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Values of zero or below are ignored. setCreateTime(0) keeps the current time, while
     * setCreateTime(5000) replaces it. Writing the public field directly bypasses this guard.
     */
    public void setCreateTime(long createTime) {
        if (createTime > 0) {
            this.createTime = createTime;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdId2(long adId) {
        this.adId = adId;
    }

    public void setVersionName2(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Plain assignment without the lock used by incrementShowCount.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Plain assignment without the lock used by incrementClickCount.
     */
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Has no guard, unlike setCreateTime. Setting 0 makes getUpdateTime and toJson fall back to
     * createTime.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAppName2(String appName) {
        this.appName = appName;
    }

    public void setAppIcon2(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setMimeType2(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setExtraValue2(long extraValue) {
        this.extraValue = extraValue;
    }

    public void setPatchApply(boolean patchApply) {
        this.patchApply = patchApply;
    }

    public void setEnableV3Event(boolean enableV3Event) {
        this.enableV3Event = enableV3Event;
    }

    public void setEnableAH2(boolean enableAH) {
        this.enableAH = enableAH;
    }

    public void setEnableDeepLink(boolean enableDeepLink) {
        this.enableDeepLink = enableDeepLink;
    }

    public void setClickButtonTag2(String clickButtonTag) {
        this.clickButtonTag = clickButtonTag;
    }

    public void setRefer2(String refer) {
        this.refer = refer;
    }

    public void setBackDialogEnabled(boolean backDialogEnabled) {
        this.backDialogEnabled = backDialogEnabled;
    }

    public void setLinkMode2(int linkMode) {
        this.linkMode = linkMode;
    }

    public void setModelType2(int modelType) {
        this.modelType = modelType;
    }

    public void setDownloadMode2(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setEnableAM2(boolean enableAM) {
        this.enableAM = enableAM;
    }

    public void setNewActivityEnabled(boolean newActivityEnabled) {
        this.newActivityEnabled = newActivityEnabled;
    }

    public void setAutoDownloadOnCardShow(boolean autoDownloadOnCardShow) {
        this.autoDownloadOnCardShow = autoDownloadOnCardShow;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setPackageName2(String packageName) {
        this.packageName = packageName;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setExtra2(JSONObject extra) {
        this.extra = extra;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLogExtra2(String logExtra) {
        this.logExtra = logExtra;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * Runtime-only state: it is not part of toJson or fromJson, and the field is also marked
     * transient.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setDownloadUrl2(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setDeepLinkOpenUrl(String deepLinkOpenUrl) {
        this.deepLinkOpenUrl = deepLinkOpenUrl;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setShowComplianceDialog(boolean showComplianceDialog) {
        this.showComplianceDialog = showComplianceDialog;
    }

}
