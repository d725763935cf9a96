/*
 * Turns download and ad lifecycle callbacks into analytics events and passes them to the event
 * dispatcher registered on DownloadAdManager. Public entry points find an event source, either an
 * AdDownloadInfo from DownloadCache or a DownloadEventInfo bundle built from an id. They fill a
 * JSONObject with event-specific fields and end in logEvent, most of them by way of
 * logEventWithExtra. logEvent checks the source, builds a DownloadEvent whose params merge
 * buildCommonParams with the extra JSON, and dispatchEvent picks the V3 or classic send path. The
 * error and start handlers also change the AdDownloadInfo and persist it through DownloadStore.
 */
package com.ss.android.downloadlib.event;

import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEvent;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.AdEventBuilder;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.DownloadJsonHelper;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.appdownloader.detection.DeviceInfo;
import com.ss.android.socialbase.appdownloader.notification.ProcessUtils;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class EventLogger {

    /**
     * Private so that the eagerly created instance in InstanceHolder is the one shared logger.
     */
    private EventLogger() {

    }

    public static EventLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Builds the parameters every event carries: the model's extra and secondary JSON, then URL,
     * package name, SDK level, ROM type and name, a constant 1 and the funnel type. putOpt skips
     * null values, so a model without a package name simply omits that key.
     */
    private JSONObject buildCommonParams(AdInfoProvider model) {
        JSONObject result = new JSONObject();
        try {
            PackageUtils.mergeJson(model.getExtra(), result);
            PackageUtils.mergeJson(model.getSecondaryJson(), result);
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), model.getDownloadUrl());
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), model.getPackageName());
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getRomType());
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getRomName());
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            result.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), model.getFunnelType());
            // App details are added only for funnel type 2; onQuickAppEvent sets type 3 on
            // AdDownloadModel instances.
            if (model.getFunnelType() == 2) {
                DownloadJsonHelper.putAppInfo(result, model);
            }
            // Device details are attached only when the cached brand check passes.
            if (DeviceInfo.isCachedBrandMatch()) {
                DownloadJsonHelper.putDeviceInfo(result);
            }
        } catch (Exception e) {
            // A failure is reported but not rethrown, and the partly filled object is still
            // returned, so the event is sent with whatever keys were written before the error.
            DownloadAdManager.getInstance().handleException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * When no dispatcher is registered the event is dropped without any error being logged.
     */
    private void dispatchEvent(DownloadEvent downloadEvent) {
        if (DownloadAdManager.getEventDispatcher() == null) {
            return;
        }
        // The V3 flag comes from model.isEnableV3Event() in logEvent, so each model decides which
        // send path its events take.
        if (downloadEvent.isEnableV3()) {
            DownloadAdManager.getEventDispatcher().sendV3(downloadEvent);
        } else {
            DownloadAdManager.getEventDispatcher().send(downloadEvent);
        }
    }

    /**
     * Shared path for every event. It rejects a null model or an invalid DownloadEventInfo,
     * logging each case, and otherwise builds and dispatches the event. The label joins tag, the
     * model's click button tag and a fixed decoded suffix; label is used as the refer value.
     */
    private void logEvent(final String tag, final String label, final JSONObject extra,
                          final long extValue, final int type, final AdInfoProvider model) {
        if (model == null) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (model instanceof DownloadEventInfo && ((DownloadEventInfo) model).isInvalid()) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            // A non-positive extValue falls back to model.getExtraValue(), and a non-positive type
            // becomes 2. For example, logEventWithExtra passes type 0, giving 2, while
            // onButtonEvent passes 1, which is kept.
            DownloadEvent downloadEvent = new DownloadEvent.DownloadEventBuilder()
                    .setLabel(PackageUtils.concatStrings(tag, model.getClickButtonTag(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setRefer(label)
                    .setAdEvent(model.isAd())
                    .setAdId(model.getAdId())
                    .setExtraTag(model.getLogExtra())
                    .setExtValue(extValue > 0 ? extValue : model.getExtraValue())
                    .setEventV3(model.getRefer())
                    .setTrackUrls(model.getTrackUrls())
                    .setParams(PackageUtils.mergeJsonObjects(buildCommonParams(model), extra))
                    .setBaseParams(model.getFallbackJson())
                    .setPayload(model.getExtraObject())
                    .setType(type > 0 ? type : 2)
                    .setEnableV3(model.isEnableV3Event())
                    .build();
            dispatchEvent(downloadEvent);
        } catch (Exception e) {
            // Errors while building or dispatching are only monitored, so callers never see an
            // exception from logging.
            ExceptionLogger.getInstance().monitorException(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a click when the event config enables click events. A clickItem of 1 selects the item
     * tag and any other value selects the button tag.
     */
    public void onClickEvent(long id, int clickItem) {
        DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(id);
        if (info.isInvalid()) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!info.config.isEnableClickEvent()) {
            return;
        }
        DownloadEventConfig downloadEventConfig = info.config;
        String tag = clickItem == 1 ? downloadEventConfig.getClickItemTag() : downloadEventConfig.getClickButtonTag();
        String label = PackageUtils.concatStrings(info.config.getClickLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), clickItem);
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), ProcessUtils.isMainProcess() ? 1 : 2);
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), !DownloadUtils.isNetworkConnected(DownloadAdManager.getContext()) ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEventWithExtra(tag, label, extJson, info);
        // After logging, and only for one fixed decoded label with a model present, the model's
        // log extra is recorded under this id in LogExtraRecorder.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label) && info.model != null) {
            LogExtraRecorder.getInstance().record(id, info.model.getLogExtra());
        }
    }

    /**
     * Logs a button action with type 1. The switch picks the config label and which download
     * details to add, and the model type is always included. An unknown buttonType leaves label
     * null, and the event is still sent.
     */
    public void onButtonEvent(long id, int buttonType, DownloadInfo downloadInfo) {
        DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(id);
        if (info.isInvalid()) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String label = null;
        JSONObject extendedJson = new JSONObject();
        PackageUtils.putSafely(extendedJson, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getModelType());
        // 1 = storage denied, 2 = start, 3 = pause, 4 = continue, 5 = install
        switch (buttonType) {
            case 2:
                label = PackageUtils.concatStrings(info.config.getClickStartLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DownloadJsonHelper.putDownloadInfo(downloadInfo, extendedJson);
                break;
            case 3:
                label = PackageUtils.concatStrings(info.config.getClickPauseLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DownloadJsonHelper.putDownloadStats(downloadInfo, extendedJson);
                break;
            case 4:
                label = PackageUtils.concatStrings(info.config.getClickContinueLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DownloadJsonHelper.putBasicDownloadInfo(downloadInfo, extendedJson);
                break;
            case 5:
                label = PackageUtils.concatStrings(info.config.getClickInstallLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Throwables are swallowed so that a failure while collecting install details
                // still lets the install event be logged without them.
                try {
                    if (downloadInfo != null) {
                        DownloadJsonHelper.putSettingInfo(extendedJson, downloadInfo.getId());
                        AdEventBuilder.fillDownloadExtras(extendedJson, downloadInfo);
                    }
                } catch (Throwable e) {
                }
                break;
            // The storage-denied case adds no download details, only the label.
            case 1:
                label = PackageUtils.concatStrings(info.config.getStorageDenyLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
        logEvent(null, label, extendedJson, 0, 1, info);
    }


    /**
     * Logs a quick app open or launch failure, but only when the model carries a quick app model.
     * The clickOpen flag chooses between two fixed decoded labels, and launchError is stored in
     * the extra JSON.
     */
    public void onQuickAppEvent(long id, boolean clickOpen, int launchError) {
        DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(id);
        if (info.isInvalid()) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // info.model is only dereferenced after the validity check above returns.
        if (info.model.getQuickAppModel() == null) {
            return;
        }
        DownloadModel downloadModel = info.model;
        // Funnel type 3 is set on the model before the event is built.
        if (downloadModel instanceof AdDownloadModel) {
            ((AdDownloadModel) downloadModel).setFunnelType(3);
        }
        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), launchError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logExtraEvent(clickOpen ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, info);
    }

    /**
     * Does not check the bundle itself; an invalid bundle is rejected and logged inside logEvent.
     * The error code and message are added only when an exception is given, beside a constant 0.
     */
    public void onDownloadFailed(long id, BaseException baseException) {
        DownloadEventInfo info = DownloadCache.getInstance().buildModelBundle(id);
        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (baseException != null) {
                extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), baseException.getErrorCode());
                extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), baseException.getErrorMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, info);
    }

    /**
     * Reports a status snapshot for an ad download. It returns early when downloadInfo is null, no
     * ad model matches, or install has already been notified.
     */
    public void onDownloadStatus(DownloadInfo downloadInfo, BaseException baseException) {
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo adModel = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adModel == null) {
            return;
        }
        if (adModel.installNotified.get()) {
            return;
        }
        JSONObject extJson = new JSONObject();
        try {
            AdEventBuilder.fillDownloadInfo(extJson, downloadInfo);
            extJson.putOpt(StringDecoder.decode(new byte[]{-66, 70, -79, 75, -121, 84, -84, 70, -84, 82, -85}, new byte[]{}), adModel.getStatus());
            extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.getSavePath());
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.getClickCount());
            // The progress ratio is written only for a positive total, which avoids division by
            // zero. For example, 25 of 100 bytes gives 0.25.
            if (downloadInfo.getTotalBytes() > 0) {
                extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) downloadInfo.getCurBytes() / downloadInfo.getTotalBytes());
            }
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getRealStatus());
            long now = System.currentTimeMillis();
            // Elapsed times are added only when the create or update time has been set, so an
            // unset time of 0 does not produce a value equal to the current epoch milliseconds.
            if (adModel.getCreateTime() > 0) {
                extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - adModel.getCreateTime());
            }
            if (adModel.getUpdateTime() > 0) {
                extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - adModel.getUpdateTime());
            }
            // Flags use 1 for true and 2 for false: completed, main process and pause notified.
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.isCompleted() ? 1 : 2);
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProcessUtils.isMainProcess() ? 1 : 2);
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.pauseNotified.get() ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEventWithExtra(adModel.getClickButtonTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adModel);
    }

    /**
     * Stamps the update time before logging so the event and the saved record agree, then persists
     * the model. Any Throwable is caught so a failure cannot escape into the download callback.
     */
    public void onDownloadStart(DownloadInfo downloadInfo) {
        AdDownloadInfo adModel = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adModel == null) {
            return;
        }
        try {
            JSONObject extJson = new JSONObject();
            DownloadJsonHelper.putBasicDownloadInfo(downloadInfo, extJson);
            adModel.setUpdateTime(System.currentTimeMillis());
            logEventWithExtra(adModel.getClickButtonTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adModel);
            DownloadStore.getInstance().saveAdModel(adModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the given model, config and controller into a new DownloadEventInfo keyed by the
     * model's id instead of looking one up in DownloadCache.
     */
    public void logEventWithModel(String action, @NonNull DownloadModel model, @NonNull DownloadEventConfig eventConfig, @NonNull DownloadController downloadController) {
        DownloadEventInfo downloadEventInfo = new DownloadEventInfo(model.getId(), model, eventConfig, downloadController);
        logSimpleEvent(action, downloadEventInfo);
    }

    public void logEventWithAd(String action, AdInfoProvider infoProvider) {
        logEventWithJson(action, (JSONObject) null, infoProvider);
    }

    public void logEventByType(String label, int type, DownloadEventInfo info) {
        logEvent(null, label, null, type, 0, info);
    }

    public void logEventWithObject(JSONObject extJson, @NonNull AdDownloadInfo adDownloadInfo) {
        logEventWithExtra(adDownloadInfo.getClickButtonTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adDownloadInfo);
    }

    /**
     * Prefers the cached AdDownloadInfo for the id and otherwise builds a bundle; an invalid
     * bundle is then rejected inside logEvent.
     */
    public void logEventById(String event, long id) {
        AdDownloadInfo adDownloadInfo = DownloadCache.getInstance().getAdModel(id);
        if (adDownloadInfo != null) {
            logSimpleEvent(event, adDownloadInfo);
        } else {
            logSimpleEvent(event, DownloadCache.getInstance().buildModelBundle(id));
        }
    }

    public void logEventWithLabel(String action, String label, AdInfoProvider info) {
        logEventWithExtra(action, label, null, info);
    }

    public void logEventWithExtra(String action, String label, JSONObject extJson, AdInfoProvider infoProvider) {
        logEvent(action, label, extJson, 0, 0, infoProvider);
    }

    /**
     * Like logEventById, but it checks the bundle's validity here and logs an error instead of
     * sending.
     */
    public void logEventWithExtraById(String event, JSONObject extJson, long id) {
        AdDownloadInfo adDownloadInfo = DownloadCache.getInstance().getAdModel(id);
        if (adDownloadInfo != null) {
            logEventWithJson(event, extJson, adDownloadInfo);
        } else {
            DownloadEventInfo downloadEventInfo = DownloadCache.getInstance().buildModelBundle(id);
            if (downloadEventInfo.isInvalid()) {
                ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                logEventWithJson(event, extJson, downloadEventInfo);
            }
        }
    }

    /**
     * Stores action under a fixed decoded key, merges in extJson, and logs under a fixed decoded
     * tag and label. The action thus travels in the params, not in the event label. The merge
     * result is reassigned because mergeJson returns the combined object.
     */
    public void logEventWithJson(String action, JSONObject extJson, AdInfoProvider info) {
        JSONObject extraJson = new JSONObject();
        PackageUtils.putSafely(extraJson, StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        extraJson = PackageUtils.mergeJson(extJson, extraJson);
        logEventWithExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), extraJson, info);
    }

    /**
     * Passes no DownloadInfo, so the install case skips its extra details through its null check.
     */
    public void onStatusChange(long id, int buttonType) {
        onButtonEvent(id, buttonType, null);
    }


    /**
     * Reports a download error and updates the ad model. The exception's code and message are
     * stored through setStatus and setSavePath, and the click count is incremented. The model is
     * saved after the event is logged. Missing ad models are logged as errors, and
     * already-notified installs are skipped.
     */
    public void onDownloadError(DownloadInfo downloadInfo, BaseException baseException) {
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo adModel = DownloadCache.getInstance().findAdModel(downloadInfo);
        if (adModel == null) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adModel.installNotified.get()) {
            return;
        }
        JSONObject extJson = new JSONObject();
        try {
            DownloadJsonHelper.putBasicDownloadInfo(downloadInfo, extJson);
            AdEventBuilder.fillDownloadInfo(extJson, downloadInfo);
            if (baseException != null) {
                extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), baseException.getErrorCode());
                extJson.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), baseException.getErrorMessage());
                adModel.setStatus(baseException.getErrorCode());
                adModel.setSavePath(baseException.getErrorMessage());
            }
            // The count is incremented before it is written, so the event carries the value that
            // includes this error.
            adModel.incrementClickCount();
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.getClickCount());
            // Same zero-total guard as in onDownloadStatus before computing the progress ratio.
            if (downloadInfo.getTotalBytes() > 0) {
                extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) downloadInfo.getCurBytes() / downloadInfo.getTotalBytes());
            }
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.pauseNotified.get() ? 1 : 2);
            DownloadJsonHelper.putAdStatus(adModel, extJson);
            extJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adModel.isCompleted() ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEventWithExtra(adModel.getClickButtonTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), extJson, adModel);
        // Saving happens even if JSON filling threw, so the status, path and count changes made
        // before the failure are still persisted.
        DownloadStore.getInstance().saveAdModel(adModel);
    }


    /**
     * Convenience form with no tag, so the event label starts from the model's click button tag.
     */
    public void logExtraEvent(String label, JSONObject extra, AdInfoProvider model) {
        logEventWithExtra(null, label, extra, model);
    }

    public void logSimpleEvent(String label, AdInfoProvider model) {
        logEventWithLabel(null, label, model);
    }

    /**
     * Holds the single logger. It is created when this holder class is initialized, and
     * getInstance returns that same object.
     */
    public static class InstanceHolder {
        public static EventLogger instance = new EventLogger();

        public static EventLogger getInstance() {
            return instance;
        }
    }
}
