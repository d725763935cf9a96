/*
 * Connects a download model to its UI listeners and turns a click into one of several actions:
 * opening a quick-app URL, showing a compliance dialog, starting a new download, or resuming or
 * pausing an existing task. Callers set the model, then the controller, event config, context and
 * listeners, and then call onBind. onBind caches the config in DownloadCache under downloadId and
 * starts a background DownloadInfoLoadTask that finds any existing DownloadInfo and registers
 * downloadListener for it. Status updates come back as what=3 messages on the main-thread handler
 * and reach the listeners map through ActionHelper. unbind removes listeners and tears the state
 * down once none are left. Because setController and setEventConfig read model and downloadId,
 * setModel must come first; otherwise their cache entries are stored under -1.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.config.DefaultStatusChangeListener;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.IPermissionCallback;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DefaultDownloadController;
import com.ss.android.download.api.download.DefaultDownloadEventConfig;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.action.DownloadActionManager;
import com.ss.android.downloadlib.addownload.compliance.ComplianceManager;
import com.ss.android.downloadlib.addownload.prompt.ComplianceCallback;
import com.ss.android.downloadlib.addownload.prompt.PromptChain;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.addownload.state.DownloadEventModel;
import com.ss.android.downloadlib.addownload.state.DownloadStore;
import com.ss.android.downloadlib.addownload.state.SpeedReporter;
import com.ss.android.downloadlib.log.ExceptionLogger;
import com.ss.android.downloadlib.util.DownloadSettingHelper;
import com.ss.android.downloadlib.util.EventLogger;
import com.ss.android.downloadlib.util.MainHandler;
import com.ss.android.downloadlib.util.PackageChecker;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.downloadlib.util.PermissionHelper;
import com.ss.android.downloadlib.util.TaskExecutor;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.appdownloader.api.DownloadEventLogger;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadProcessDispatcher;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class AdDownloadController2 implements DownloadHandler, MainHandler.Callback {

    public static final String TAG = "";

    /**
     * Runs on the main looper with this object as its callback, so every message, including the
     * what=3 info messages, reaches handleMsg on the main thread.
     */
    public final MainHandler handler = new MainHandler(Looper.getMainLooper(), this);
    /**
     * Holds the most recent lookup task. startLoadingInfo replaces it, and unbind cancels it if it
     * has not finished.
     */
    public DownloadInfoLoadTask loadTask;
    /**
     * Keys are caller hash codes, and Integer.MIN_VALUE is reserved for the default listener. A
     * value is either a DownloadStatusChangeListener or a SoftReference to one, depending on a
     * setting, so it is always read through ActionHelper.getListeners.
     */
    public final Map<Integer, Object> listeners = new ConcurrentHashMap<>();

    public final IDownloadListener downloadListener = new ActionHelper.Listener(handler);

    /**
     * Set by bindEventConfig when the event config's download scene is 0. When true,
     * onDownloadAction uses the compliance-dialog path instead of ComplianceManager.
     */
    public boolean isDirectDownloadScene;

    /**
     * Held weakly so the bound Context can still be garbage collected. getContext falls back to
     * the global context once the reference is empty.
     */
    public WeakReference<Context> contextRef;

    /**
     * The latest known task for this model, where null means no task is known. handleMsg and the
     * load task replace it, resetToIdle marks it -4, and unbind clears it.
     */
    public DownloadInfo downloadInfo;
    public DownloadShortInfo shortInfo;

    /**
     * Both click listeners are held softly and used once: showComplianceDialog and handleItemClick
     * null them out after a successful call.
     */
    public SoftReference<IDownloadButtonClickListener> buttonClickListener;
    public SoftReference<OnItemClickListener> itemClickListener;

    /**
     * Stays -1 until a model is bound. It is the key for every DownloadCache and event-logger
     * lookup in this class.
     */
    public long downloadId = -1L;

    public DownloadModel model = null;
    public DownloadEventConfig eventConfig = null;
    public DownloadController controller = null;

    public boolean isBound;
    public long lastUnbindTime;

    public ActionHelper actionHelper = new ActionHelper(this);
    public DownloadStarter downloadStarter = new DownloadStarter(handler);

    /**
     * Read once at construction, so the load task does not see later changes to this global flag,
     * while the other methods re-read DownloadSetting on every call.
     */
    public final boolean isBugFixEnabled = DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private Context getContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return DownloadAdManager.getContext();
    }

    /**
     * Created lazily because unbind sets shortInfo to null; the next status update then starts
     * from a fresh object.
     */
    private DownloadShortInfo ensureShortInfo() {
        if(shortInfo == null) {
            shortInfo = new DownloadShortInfo();
        }
        return shortInfo;
    }

    /**
     * The default controller is stored, so every later call, including the one in bindController
     * that caches it, gets the same instance.
     */
    @NonNull
    private DownloadController getController() {
        if (controller == null) {
            controller = new DefaultDownloadController();
        }
        return controller;
    }

    /**
     * A missing config is not stored: each call builds a new default, and isDirectDownloadScene is
     * derived from whichever config this returns.
     */
    @NonNull
    private DownloadEventConfig getEventConfigOrDefault() {
        return eventConfig == null ? new DefaultDownloadEventConfig.Builder().build() : eventConfig;
    }

    /**
     * Called for a download click. It first asks shouldStartNewDownload whether a fresh task is
     * needed. Otherwise it acts on the current status: -1 or -2 restarts after a Wi-Fi check, an
     * active status goes through the pause prompt chain, and any other status is resumed or
     * started.
     */
    private void onDownloadAction(boolean isNeedWifi) {
        EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (shouldStartNewDownload()) {
            DownloadEventInfo eventInfo = DownloadCache.getInstance().buildModelBundle(downloadId);
            // In the direct-download scene, a compliance dialog that could not be shown stops the
            // click. A dialog that was shown lets the download go on only when the controller
            // auto-downloads on card show.
            if (isDirectDownloadScene) {
                if (canShowComplianceDialog()) {
                    if (!showComplianceDialog(false)) {
                        return;
                    }
                    if (!(eventInfo.controller != null && eventInfo.controller.isAutoDownloadOnCardShow())) {
                        return;
                    }
                }
            } else {
                // Outside the direct scene, an ad model whose controller enables the dialog can be
                // taken over by ComplianceManager. Only when it reports that it handled the action
                // does the download start get skipped.
                if (model.isAd()) {
                    if (eventInfo.controller != null && eventInfo.controller.enableShowComplianceDialog() && eventInfo.model != null) {
                        if (ComplianceManager.getInstance().shouldHandleDeepLink(eventInfo.model) && ComplianceManager.getInstance().handleDownloadAction(eventInfo)) {
                            return;
                        }
                    }
                }
            }
            startDownload(isNeedWifi, true);
        } else {
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getStatus(), null);
            if (downloadInfo != null && model != null) {
                // Refreshes the task's Wi-Fi-only flag from the model before any branch acts on
                // the task.
                downloadInfo.setOnlyWifi(model.isNeedWifi());
            }
            final int downloadStatus = downloadInfo.getStatus();
            final int downloadId = downloadInfo.getId();
            final AdDownloadInfo adDownloadInfo = DownloadCache.getInstance().findAdModel(downloadInfo);

            // For status -1 or -2, the restart goes through downloadStarter's Wi-Fi check first.
            // The continuation does nothing while a Wi-Fi reservation is set.
            if (downloadStatus == -1 || downloadStatus == -2) {
                actionHelper.handleDownloadAction(downloadInfo, isNeedWifi);
                if (adDownloadInfo != null) {
                    adDownloadInfo.setTotalBytes(System.currentTimeMillis());
                    adDownloadInfo.setDownloadedBytes(downloadInfo.getCurBytes());
                }
                downloadInfo.setDownloadFromReserveWifi(false);
                // The callback bundle is set before startWifiDownload so the starter has the
                // current model, config and controller when it runs.
                downloadStarter.setCallback(new DownloadEventInfo(this.downloadId, model, getEventConfigOrDefault(), getController()));
                downloadStarter.startWifiDownload(downloadId, downloadInfo.getCurBytes(), downloadInfo.getTotalBytes(), new Callback2() {
                    @Override
                    public void onContinue() {
                        if (downloadStarter.isWifiReserved()) {
                            return;
                        }
                        resumeOrStart(downloadId, downloadStatus, downloadInfo);
                    }
                });
                return;
            }

            // For an active status, a click on a model with pause enabled marks a Wi-Fi
            // reservation, schedules the reserve check, and hands control to PromptChain. A model
            // without pause enabled ignores the click.
            if (WifiReserveHelper.isActiveStatus(downloadStatus)) {
                if (!model.enablePause()) {
                    return;
                }
                downloadStarter.setWifiReserved(true);
                DownloadActionManager.getInstance().scheduleWifiReserveCheckWithSettingDelay(DownloadCache.getInstance().getAdModel(this.downloadId));
                PromptChain.getInstance().dispatch(adDownloadInfo, downloadStatus, new ComplianceCallback() {
                    @Override
                    public void onComplete(AdDownloadInfo adModel) {
                        // By the time the prompt completes, downloadInfo may have been cleared,
                        // for example by unbind. With the global flag on, it is fetched again by
                        // id before use.
                        if (downloadInfo == null && DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(downloadId);
                        }
                        actionHelper.handleDownloadAction(downloadInfo, isNeedWifi);
                        // On Wi-Fi, a task that was pause-reserved for Wi-Fi has that reservation
                        // stopped and logged instead of being resumed through resumeOrStart.
                        if (downloadInfo != null &&  DownloadUtils.isWifi(DownloadAdManager.getContext()) && downloadInfo.isPauseReserveOnWifi()) {
                            downloadInfo.stopPauseReserveOnWifi();
                            com.ss.android.downloadlib.event.EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adDownloadInfo);
                        } else {
                            resumeOrStart(downloadId, downloadStatus, downloadInfo);
                        }
                    }
                });
                return;
            }

            actionHelper.handleDownloadAction(downloadInfo, isNeedWifi);
            resumeOrStart(downloadId, downloadStatus, downloadInfo);
        }
    }

    /**
     * Prefers the one-shot item listener and drops it after use. Later clicks then go to the
     * global action listener.
     */
    private void handleItemClick() {
        if (itemClickListener != null && itemClickListener.get() != null) {
            itemClickListener.get().onItemClick(model, getEventConfigOrDefault(), getController());
            itemClickListener = null;
        } else {
            DownloadAdManager.getDownloadActionListener().onItemClick(getContext(), model, getController(), getEventConfigOrDefault());
        }
    }

    /**
     * actionHelper.shouldDownload picks between the download path, with isNeedWifi false, and the
     * item-click path.
     */
    private void onButtonClick() {
        EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        if (actionHelper.shouldDownload(downloadInfo)) {
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            onDownloadAction(false);
        } else {
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            handleItemClick();
        }
    }

    /**
     * Posted to the main thread so listeners are notified there, no matter which thread reports
     * the install.
     */
    public void onInstalled() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadStatusChangeListener> listenerList = ActionHelper.getListeners(listeners);
                for (DownloadStatusChangeListener listener : listenerList) {
                    listener.onInstalled(ensureShortInfo());
                }
            }
        });
    }

    /**
     * Notifies every listener that the download is starting, then asks ActionHelper to create the
     * task with downloadListener attached. An appStatus of 0 means nothing started.
     */
    private void beginDownload(boolean isNeedWifi) {
        for (DownloadStatusChangeListener listener : ActionHelper.getListeners(listeners)) {
            listener.onDownloadStart(model, getController());
        }
        int appStatus = actionHelper.startDownload(DownloadAdManager.getContext(), downloadListener);
        EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appStatus, null);

        // The placeholder info with status -1 is sent as a what=3 message, so listeners see the
        // failure through handleMsg. If the controller is no longer bound, handleMsg ignores it.
        if (appStatus == 0) {
            // Nothing was started: publish a failed placeholder info
            DownloadInfo failedInfo = new DownloadInfo.Builder(model.getDownloadUrl()).build();
            failedInfo.setStatus(-1);
            sendInfoMessage(failedInfo);

            com.ss.android.downloadlib.event.EventLogger.getInstance()
                    .onDownloadFailed(downloadId, new BaseException(2, StringDecoder.decode(new byte[]{}, new byte[]{})));

            ExceptionLogger.getInstance().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // When a task already exists and the global flag is off, the existing task is handled.
            // Otherwise a start is reported only when isNeedWifi is true.
            if (downloadInfo != null
                    && !DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                actionHelper.handleDownloadAction(downloadInfo, false);
            } else if (isNeedWifi) {
                actionHelper.reportStart();
            }
        }

        // After the start attempt, ActionHelper may still open the item page, passing whether
        // downloadInfo now has a non-zero status.
        if (actionHelper.shouldOpenItem(hasStartedDownload())) {
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appStatus, null);
            handleItemClick();
        }
    }

    /**
     * Logs a type-2 click when isNeedWifi is true. Note that isStart, not isNeedWifi, is what
     * reaches beginDownload as its isNeedWifi argument through startDownloadDirect.
     */
    public void startDownload(boolean isNeedWifi, final boolean isStart) {
        if (isNeedWifi) {
            com.ss.android.downloadlib.event.EventLogger.getInstance().onClickEvent(downloadId, 2);
        }
        // Without the checked permission, and when no new activity is used, the model's file path
        // is replaced with the path ActionHelper provides.
        if (!PermissionHelper.hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) && !getController().enableNewActivity()) {
            model.setFilePath(actionHelper.getFilePath());
        }
        // A model setting of 0 requires a permission request first. A denial only logs, so the
        // download never starts.
        if (DownloadSettingHelper.getModelSettingInt(model) == 0) {
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            actionHelper.requestPermission(new IPermissionCallback() {
                @Override
                public void onGranted() {
                    EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    startDownloadDirect(isStart);
                }

                @Override
                public void onDenied(String permission) {
                    EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                }
            });
        } else {
            startDownloadDirect(isStart);
        }
    }

    /**
     * Runs the same Wi-Fi gate as a restart, with id and byte counts of 0 because no task exists
     * yet. A set Wi-Fi reservation blocks the start.
     */
    private void startDownloadDirect(final boolean isNeedWifi) {
        downloadStarter.setCallback(new DownloadEventInfo(downloadId, model, getEventConfigOrDefault(), getController()));
        downloadStarter.startWifiDownload(0, 0L, 0L, new Callback2() {
            @Override
            public void onContinue() {
                if (downloadStarter.isWifiReserved()) {
                    return;
                }
                beginDownload(isNeedWifi);
            }
        });
    }

    /**
     * Decides between a new task and acting on the existing one, with two rule sets chosen by the
     * global flag. With the flag on, a null info, status 0, status -4, or status -3 with 0 current
     * bytes gives true; status -3 with 500 bytes falls through to the success-but-file-missing
     * check. With the flag off, status -3 gives false, and a non-resumable task with another
     * status gives true.
     */
    private boolean shouldStartNewDownload() {
        if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (downloadInfo == null) {
                return true;
            }
            if (downloadInfo.getStatus() == -3) {
                if (downloadInfo.getCurBytes() <= 0) {
                    return true;
                }
            }
            if (downloadInfo.getStatus() == 0 || downloadInfo.getStatus() == -4) {
                return true;
            } else {
                // Any exception from the file check counts as "do not start new".
                try {
                    return DownloadUtils.isDownloadSuccessAndFileNotExist(downloadInfo.getStatus(), downloadInfo.getSavePath(), downloadInfo.getName());
                } catch (Exception e) {
                    //ignore
                }
                return false;
            }
        } else {
            if (downloadInfo == null) {
                return true;
            }
            if (downloadInfo.getStatus() == -3
                    || Downloader.getInstance(DownloadAdManager.getContext()).canResume(downloadInfo.getId())) {
                return downloadInfo.getStatus() == 0;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns true only when the quick-app URL was opened. Click action 1 maps to event 5 and
     * action 2 to event 4; any other value gives -1. The model is tagged with funnel type 3 before
     * the attempt, even if opening later fails.
     */
    private boolean tryOpenQuickApp(int clickAction) {
        if (!canOpenQuickApp()) {
            return false;
        }

        int what = -1;
        String url = model.getQuickAppModel().getOpenUrl();
        if (clickAction == 1) {
            what = 5;
        } else if (clickAction == 2) {
            what = 4;
        }

        if (model instanceof AdDownloadModel) {
            ((AdDownloadModel) model).setFunnelType(3);
        }

        if (PackageChecker.openUrl(DownloadAdManager.getContext(), url)) {

            com.ss.android.downloadlib.event.EventLogger.getInstance().onClickEvent(downloadId, clickAction);

            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = model.getId();
            // The follow-up check is scheduled through DownloadEventManager with the mapped event
            // value. The Message built just above is not sent here.
            DownloadEventManager.getInstance().checkAndSchedule(this, what, model);
            return true;
        }
        com.ss.android.downloadlib.event.EventLogger.getInstance().onQuickAppEvent(downloadId, false, 0);
        return false;
    }

    public boolean canOpenQuickApp() {
        // A non-zero value for this download setting turns quick-app opening off entirely.
        int download = DownloadAdManager.getDownloadSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (download != 0) {
            return false;
        }
        if (model.getQuickAppModel() == null
                || TextUtils.isEmpty(model.getQuickAppModel().getOpenUrl())) {
            return false;
        }
        // Opening also needs an idle task status and an activity on the device that can resolve
        // the open URL.
        return DownloadEventManager.isStatusIdle(downloadInfo)
                && PackageUtils.canResolveActivity(getContext(), new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(model.getQuickAppModel().getOpenUrl())));
    }

    public boolean hasStartedDownload() {
        // Status 0 counts as not started, the same status shouldStartNewDownload treats as
        // restartable.
        return downloadInfo != null && downloadInfo.getStatus() != 0;
    }

    private void dismissAndStart(boolean isNeedWifi) {
        // When the model's setting is 1, the existing task's notification is cancelled before the
        // download action runs.
        if (DownloadSettingHelper.getSettingForModel(model).optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
            if (downloadInfo != null) {
                DownloadNotificationManager.getInstance().cancelNotification(downloadInfo.getId());
            }
        }
        onDownloadAction(isNeedWifi);
    }

    /**
     * Sent through the handler rather than applied directly, so the update runs on the main thread
     * and only takes effect while the controller is bound.
     */
    private void sendInfoMessage(DownloadInfo downloadInfo) {
        Message info = Message.obtain();
        info.what = 3;
        info.obj = downloadInfo;
        handler.sendMessage(info);
    }

    private void startLoadingInfo() {
        // Cancels an unfinished earlier lookup, so its onPostExecute sees isCancelled() and cannot
        // overwrite state after the newer task.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = new DownloadInfoLoadTask();
        TaskExecutor.execute(loadTask, new String[]{model.getDownloadUrl(), model.getPackageName()});
    }

    private void resumeOrStart(int downloadId, int downloadStatus, @NonNull DownloadInfo info) {
        if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // With the global flag on, status -3 or a resumable task goes to AppDownloadHolder's
            // status-click handling. Anything else starts a new download with both flags false.
            // With the flag off, the status click is always delegated.
            if (downloadStatus == -3 || DownloadProcessDispatcher.getInstance().canResume(downloadId)) {
                AppDownloadHolder.getInstance().handleStatusClick(DownloadAdManager.getContext(), downloadId, downloadStatus);
            } else {
                startDownload(false, false);
            }
        } else {
            AppDownloadHolder.getInstance().handleStatusClick(DownloadAdManager.getContext(), downloadId, downloadStatus);
        }
    }

    /**
     * Adopts the id only when DownloadCache already holds a model for it. An id of 0 is logged and
     * leaves the current model and downloadId unchanged.
     */
    @Override
    public DownloadHandler setModelId(long id) {
        if (id != 0L) {
            DownloadModel downloadModel = DownloadCache.getInstance().getDownloadModel(id);
            if (downloadModel != null) {
                model = downloadModel;
                downloadId = id;
                actionHelper.bindModel(id);
            }
        } else {
            ExceptionLogger.getInstance().logError(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * A null listener clears the stored reference, and a non-null one replaces it.
     */
    @Override
    public DownloadHandler setButtonClickListener(IDownloadButtonClickListener listener) {
        if (listener == null) {
            buttonClickListener = null;
        } else {
            buttonClickListener = new SoftReference<>(listener);
        }
        return this;
    }

    @Override
    public DownloadHandler setItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            itemClickListener = null;
        } else {
            itemClickListener = new SoftReference<>(listener);
        }
        return this;
    }

    /**
     * A second call with the same hashCode replaces the earlier listener, and null listeners are
     * ignored. When the setting is 1, listeners are held strongly; otherwise they are held softly
     * and can disappear from iteration.
     */
    public AdDownloadController2 bindStatusChangeListener(int hashCode, DownloadStatusChangeListener listener) {
        if (listener != null) {
            // The setting decides whether listeners are held strongly or softly
            if (DownloadAdManager.getDownloadSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
                listeners.put(hashCode, listener);
            } else {
                listeners.put(hashCode, new SoftReference<>(listener));
            }
        }
        return this;
    }

    public AdDownloadController2 bindContext(Context context) {
        // A null context keeps the previous weak reference, but it is still passed to
        // DownloadAdManager.initContext.
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        DownloadAdManager.initContext(context);
        return this;
    }

    public AdDownloadController2 bindController(DownloadController controller) {
        this.controller = controller;
        // Reads the bound model. With the model's setting at 1, the controller, or the default
        // created here, is put into link mode 1.
        if (DownloadSettingHelper.getSettingForModel(model).optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
            getController().setLinkMode(1);
        }
        // With the global flag on, a positive value in the model's extra JSON turns the
        // new-activity flow off, which affects the file-path handling in startDownload.
        if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject extra = model.getExtra();
            if (extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0) {
                getController().setEnableNewActivity(false);
            }
        }
        DownloadCache.getInstance().putController(downloadId, getController());
        return this;
    }

    public AdDownloadController2 bindEventConfig(DownloadEventConfig eventConfig) {
        this.eventConfig = eventConfig;
        // A missing config resolves to the default, and its scene decides isDirectDownloadScene.
        // The default is what gets cached under downloadId.
        isDirectDownloadScene = getEventConfigOrDefault().getDownloadScene() == 0;
        DownloadCache.getInstance().putEventConfig(downloadId, getEventConfigOrDefault());
        return this;
    }

    public AdDownloadController2 bindModel(DownloadModel model) {
        if (model != null) {
            boolean isAd = model.isAd();
            long id = model.getId();
            if (isAd) {
                // Invalid ad models, with an id of 0 or less or an empty log extra, are only
                // logged. They are still cached and bound below.
                if (id <= 0L || TextUtils.isEmpty(model.getLogExtra())) {
                    ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == 0L && model instanceof AdDownloadModel) {
                ExceptionLogger.getInstance().logError(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With the global flag on, a non-ad AdDownloadModel with id 0 gets the download
                // URL's hashCode as its id, so downloadId is that hash instead of 0.
                if (DownloadSetting.obtainGlobal().optBugFix(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ((AdDownloadModel) model).setId(model.getDownloadUrl().hashCode());
                }
            }
            DownloadCache.getInstance().putDownloadModel(model);
            downloadId = model.getId();
            this.model = model;
            // Marks qualifying models with extra value 3. A stored ad record whose extra value is
            // not 3 gets extra value 2 set to 3 and is saved again.
            if (ModelChecker.needsExtraValue(model)) {
                ((AdDownloadModel) model).setExtraValue(3L);
                AdDownloadInfo adDownloadInfo = DownloadCache.getInstance().getAdModel(downloadId);
                if (adDownloadInfo != null && adDownloadInfo.getExtraValue() != 3L) {
                    adDownloadInfo.setExtraValue2(3L);
                    DownloadStore.getInstance().saveAdModel(adDownloadInfo);
                }
            }
        }
        return this;
    }

    @Override
    public void onBind() {
        // Config and controller are cached before the load task starts, so anything built from
        // DownloadCache by downloadId during or after the lookup finds them.
        isBound = true;
        DownloadCache.getInstance().putEventConfig(downloadId, getEventConfigOrDefault());
        DownloadCache.getInstance().putController(downloadId, getController());
        actionHelper.bindModel(downloadId);
        startLoadingInfo();
        // A default listener is kept under Integer.MIN_VALUE
        if (DownloadAdManager.getDownloadSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1
                && listeners.get(Integer.MIN_VALUE) == null) {
            bindStatusChangeListener(Integer.MIN_VALUE, new DefaultStatusChangeListener());
        }
    }

    @Override
    public void handleMsg(Message message) {
        // Only what=3 while bound is applied. The message object becomes the current info, and
        // ActionHelper fans the status out to the listeners.
        if (message != null && isBound && message.what == 3) {
            downloadInfo = (DownloadInfo) message.obj;
            actionHelper.handleMessage(message, ensureShortInfo(), listeners);
        }
    }

    @Override
    public void cancel(boolean cancelDirectly) {
        if (downloadInfo != null) {
            if (cancelDirectly) {
                DownloadEventLogger eventLogger = AppDownloadHolder.getInstance().getEventLogger();
                if (eventLogger != null) {
                    eventLogger.onCancel(downloadInfo);
                }
                Downloader.getInstance(DownloadComponentManager.getAppContext()).cancel(downloadInfo.getId(), true);
            } else {
                Intent intent = new Intent(DownloadAdManager.getContext(), DownloadHandlerService.class);
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getId());
                DownloadAdManager.getContext().startService(intent);
            }
        }
    }

    @Override
    public boolean unbind(int hashCode) {
        // A hashCode of 0 removes every listener, including the default one, so it always leads to
        // the full teardown below.
        if (hashCode == 0) {
            listeners.clear();
        } else {
            listeners.remove(Integer.valueOf(hashCode));
        }
        // Release everything once the last listener is gone
        if (listeners.isEmpty()) {
            // Teardown detaches downloadListener from the task, cancels any running lookup, and
            // releases the info in ActionHelper before clearing local state.
            isBound = false;
            lastUnbindTime = System.currentTimeMillis();
            if (downloadInfo != null) {
                Downloader.getInstance(DownloadAdManager.getContext()).removeTaskMainListener(downloadInfo.getId());
            }
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
            actionHelper.releaseInfo(downloadInfo);
            EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (downloadInfo == null ? "" : downloadInfo.getUrl()), null);
            // Dropping pending messages keeps a queued what=3 update from being applied later.
            handler.removeCallbacksAndMessages(null);
            shortInfo = null;
            downloadInfo = null;
            return true;
        }
        // When only the default listener remains, ActionHelper is told that callers detached, but
        // the controller stays bound.
        if (listeners.size() == 1 && listeners.containsKey(Integer.MIN_VALUE)) {
            actionHelper.onListenerDetached(downloadInfo);
        }
        return false;
    }

    @Override
    public long getLastUnbindTime() {
        return lastUnbindTime;
    }

    /**
     * Returns true only when the button listener handled the dialog without throwing. The listener
     * is cleared on success only, so a failed call can be retried.
     */
    public boolean showComplianceDialog(boolean isMarketFailed) {
        if (buttonClickListener != null && buttonClickListener.get() != null) {
            try {
                if (!isMarketFailed) {
                    buttonClickListener.get().handleComplianceDialog(true);
                } else {
                    buttonClickListener.get().handleMarketFailedComplianceDialog();
                }
                buttonClickListener = null;
                return true;
            } catch (Exception e) {
                ExceptionLogger.getInstance().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            ExceptionLogger.getInstance().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public DownloadHandler setStatusChangeListener(int hashCode, DownloadStatusChangeListener listener) {
        return bindStatusChangeListener(hashCode, listener);
    }

    @Override
    public DownloadHandler setContext(Context context) {
        return bindContext(context);
    }

    @Override
    public DownloadHandler setController(DownloadController controller) {
        return bindController(controller);
    }

    @Override
    public DownloadHandler setEventConfig(DownloadEventConfig config) {
        return bindEventConfig(config);
    }

    @Override
    public DownloadHandler setModel(DownloadModel model) {
        return bindModel(model);
    }

    @Override
    public void handleDownloadClick(int clickType) {
        // Only click types 1 and 2 are accepted; any other value throws IllegalArgumentException
        // before any state changes.
        if (clickType != 1 && clickType != 2) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        actionHelper.bindModel(downloadId);
        // An invalid cache bundle is only logged, and the click is still processed.
        if (!DownloadCache.getInstance().buildModelBundle(downloadId).isValid()) {
            ExceptionLogger.getInstance().logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // ActionHelper may consume the click. If it does not, a quick-app open is tried first;
        // type 1 then falls back to the button path and type 2 to the download path with
        // isNeedWifi true.
        if (!actionHelper.interceptClick(getContext(), clickType, isDirectDownloadScene)) {
            boolean opened = tryOpenQuickApp(clickType);
            if (clickType == 1) {
                if (!opened) {
                    EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    performButtonClick(true);
                }
            } else if (clickType == 2 && !opened) {
                EventLogger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                performDownloadAction(true);
            }
        }
    }

    public void performDownloadAction(boolean isNeedWifi) {
        dismissAndStart(isNeedWifi);
    }

    @Override
    public boolean isBound() {
        return isBound;
    }

    /**
     * False when no button listener was ever set. Otherwise ModelChecker decides, using the model
     * and the referent, which may already be null.
     */
    public boolean canShowComplianceDialog() {
        if (buttonClickListener == null) {
            return false;
        }
        return ModelChecker.canHandleCompliance(model, buttonClickListener.get());
    }

    public void performButtonClick(boolean reportClick) {
        if (reportClick) {
            com.ss.android.downloadlib.event.EventLogger.getInstance().onClickEvent(downloadId, 1);
        }
        onButtonClick();
    }

    /**
     * With no listeners this does nothing. Otherwise listeners go idle and the task is marked -4,
     * so with the global flag on, shouldStartNewDownload returns true and the next lookup drops
     * the info.
     */
    public void resetToIdle() {
        if (listeners.size() == 0) {
            return;
        }
        for (DownloadStatusChangeListener listener : ActionHelper.getListeners(listeners)) {
            listener.onIdle();
        }
        if (downloadInfo != null) {
            downloadInfo.setStatus(-4);
        }
    }

    @Override
    public void clearModelCache() {
        DownloadCache.getInstance().removeDownloadModel(downloadId);
    }

    /**
     * Continuation passed to downloadStarter.startWifiDownload. Both implementations here return
     * early while a Wi-Fi reservation is set.
     */
    public interface Callback2 {
        void onContinue();
    }

    public interface IdCallback {
        void onContentLength(long length);
    }

    /**
     * An inner class so it can read model and write the outer downloadInfo. The background step
     * only looks up data, and all state changes happen in onPostExecute on the main thread.
     */
    public class DownloadInfoLoadTask extends AsyncTask<String, String, DownloadInfo> {

        private DownloadInfoLoadTask() {
        }

        @Override
        public DownloadInfo doInBackground(String... params) {
            // A null parameter array or an empty URL yields null, which onPostExecute treats as no
            // existing task.
            if (params == null || (params.length >= 1 && TextUtils.isEmpty(params[0]))) {
                return null;
            }
            String url = params[0];
            DownloadInfo downloadInfo = null;
            // Looks up by URL and the model's file path first, then falls back to the app-download
            // lookup by URL alone.
            if (model != null && !TextUtils.isEmpty(model.getFilePath())) {
                downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(url, model.getFilePath());
            }
            if (downloadInfo == null) {
                downloadInfo = AppDownloadHolder.getInstance().getAppDownloadInfo(DownloadAdManager.getContext(), url);
            }
            return downloadInfo;
        }

        @Override
        public void onPostExecute(DownloadInfo info) {
            super.onPostExecute(info);
            // Results from a cancelled task, or with no model bound, are discarded without
            // touching state.
            if (!isCancelled() && model != null) {
                try {
                    DownloadEventModel packageState = PackageUtils.getPackageState(model.getPackageName(), model.getVersionCode(), model.getVersionName());
                    SpeedReporter.getInstance().reportSpeedDiff(model.getVersionCode(), packageState.getCode(), DownloadCache.getInstance().findAdModel(info));
                    boolean isInstalled = packageState.isReady();
                    // An existing task with a non-zero id is adopted when the app is installed or
                    // its file is not reported missing after success. Its old main listener is
                    // removed before downloadListener is attached.
                    if ((info != null && info.getId() != 0 &&
                            (isInstalled || !Downloader.getInstance(DownloadAdManager.getContext()).isDownloadSuccessAndFileNotExist(info)))) {
                        Downloader.getInstance(DownloadAdManager.getContext()).removeTaskMainListener(info.getId());
                        // A task that resetToIdle marked -4 is not replaced. It is cleared, so the
                        // next click starts a new download.
                        if (downloadInfo != null && downloadInfo.getStatus() == -4) {
                            downloadInfo = null;
                        } else {
                            downloadInfo = info;
                            // The cached flag picks the three-argument setMainThreadListener
                            // overload with false, or the two-argument one.
                            if (isBugFixEnabled) {
                                Downloader.getInstance(DownloadAdManager.getContext()).setMainThreadListener(downloadInfo.getId(), downloadListener, false);
                            } else {
                                Downloader.getInstance(DownloadAdManager.getContext()).setMainThreadListener(downloadInfo.getId(), downloadListener);
                            }
                        }
                        actionHelper.updateStatus(downloadInfo, ensureShortInfo(), ActionHelper.getListeners(listeners));
                    } else {
                        // A finished task whose file is gone has its notification cancelled and is
                        // forgotten.
                        if (info != null && Downloader.getInstance(DownloadAdManager.getContext()).isDownloadSuccessAndFileNotExist(info)) {
                            DownloadNotificationManager.getInstance().cancelNotification(info.getId());
                            downloadInfo = null;
                        }
                        // If the old info survived, downloadListener is re-registered on its id.
                        if (downloadInfo != null) {
                            Downloader.getInstance(DownloadAdManager.getContext()).removeTaskMainListener(downloadInfo.getId());
                            if (isBugFixEnabled) {
                                Downloader.getInstance(getContext()).setMainThreadListener(downloadInfo.getId(), downloadListener, false);
                            } else {
                                Downloader.getInstance(getContext()).setMainThreadListener(downloadInfo.getId(), downloadListener);
                            }
                        }

                        // If the app is not installed, listeners go idle and no task is kept. If
                        // it is installed, a synthetic info with status -3 is published in its
                        // place.
                        if (!isInstalled) {
                            Iterator<DownloadStatusChangeListener> iterator = ActionHelper.getListeners(listeners).iterator();
                            while (iterator.hasNext()) {
                                DownloadStatusChangeListener listener = iterator.next();
                                listener.onIdle();
                            }
                            downloadInfo = null;
                        } else {
                            downloadInfo = new DownloadInfo.Builder(model.getDownloadUrl()).build();
                            downloadInfo.setStatus(-3);
                            actionHelper.updateStatus(downloadInfo, ensureShortInfo(), ActionHelper.getListeners(listeners));
                        }
                    }

                    actionHelper.onInfoLoaded(downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
