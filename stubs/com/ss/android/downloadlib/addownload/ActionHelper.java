// Stand-in for the ad download library's controller helper (not in the project): the part of the
// ad download controller that makes the downloader's task from the ad's model, reports the button
// events, and turns the task's states into the bound listeners' calls.
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.download.api.config.IPermissionCallback;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.downloadlib.util.DownloadCallbackRegistry;
import com.ss.android.downloadlib.util.JumpHelper;
import com.ss.android.downloadlib.util.MainHandler;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.downloadlib.util.PermissionHelper;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.DownloadRequestBuilder;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionHelper {
    private final AdDownloadController2 controller;
    private long downloadId;
    private DownloadEventInfo bundle;

    public ActionHelper(AdDownloadController2 controller) {
        this.controller = controller;
    }

    /** The listeners bound to the controller, whether held strongly or softly (gone ones left out). */
    @SuppressWarnings("unchecked")
    public static List<DownloadStatusChangeListener> getListeners(Map<Integer, Object> listeners) {
        List<DownloadStatusChangeListener> list = new ArrayList<>();
        if (listeners == null) {
            return list;
        }
        for (Object value : listeners.values()) {
            if (value instanceof DownloadStatusChangeListener) {
                list.add((DownloadStatusChangeListener) value);
            } else if (value instanceof SoftReference) {
                Object held = ((SoftReference<Object>) value).get();
                if (held instanceof DownloadStatusChangeListener) {
                    list.add((DownloadStatusChangeListener) held);
                }
            }
        }
        return list;
    }

    public void bindModel(long id) {
        downloadId = id;
        bundle = DownloadCache.getInstance().buildModelBundle(id);
    }

    /** A folder of the app's own that needs no storage permission. */
    public String getFilePath() {
        Context context = DownloadAdManager.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }

    /** Reports the button event a click on the task in this state means: continue, pause or install. */
    public void handleDownloadAction(DownloadInfo info, boolean isNeedWifi) {
        if (info == null) {
            return;
        }
        int status = info.getStatus();
        int buttonType;
        if (status == -1 || status == -2) {
            buttonType = 4;
        } else if (status == -3) {
            buttonType = 5;
        } else if (DownloadStatus.isDownloading(status)) {
            buttonType = 3;
        } else {
            return;
        }
        EventLogger.getInstance().onButtonEvent(downloadId, buttonType, info);
    }

    public void reportStart() {
        EventLogger.getInstance().onButtonEvent(downloadId, 2, null);
    }

    /** A click downloads unless the ad's options send a first click to its page (download mode 1). */
    public boolean shouldDownload(DownloadInfo info) {
        if (info != null && info.getStatus() != 0) {
            return true;
        }
        return bundle == null || bundle.controller == null || bundle.controller.getDownloadMode() != 1;
    }

    /** After a start, download mode 2 opens the ad's page as well. */
    public boolean shouldOpenItem(boolean hasStarted) {
        return !hasStarted && bundle != null && bundle.controller != null && bundle.controller.getDownloadMode() == 2;
    }

    /** A click on an ad whose app is installed opens the app instead of downloading it again. */
    public boolean interceptClick(Context context, int clickType, boolean isDirectDownloadScene) {
        if (bundle == null || bundle.model == null || !PackageUtils.isModelInstalled(bundle.model)) {
            return false;
        }
        boolean opened = JumpHelper.startAppIntent(context, bundle.model.getPackageName()).getType() == 3;
        if (opened) {
            controller.onInstalled();
        }
        return opened;
    }

    /** Asks for storage through the delegate activity unless it is granted already. */
    public void requestPermission(final IPermissionCallback callback) {
        final String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (PermissionHelper.hasPermission(permission)) {
            callback.onGranted();
            return;
        }
        DownloadCallbackRegistry.launchWithCallback(new String[]{permission}, new DownloadCallbackRegistry.Callback2() {
            @Override
            public void onDone() {
                callback.onGranted();
            }

            @Override
            public void onDoneWithMessage(String message) {
                EventLogger.getInstance().onButtonEvent(downloadId, 1, null);
                callback.onDenied(message);
            }
        });
    }

    /** Makes the downloader's task from the ad's model and starts it; returns the task id (0: none). */
    public int startDownload(Context context, IDownloadListener listener) {
        if (bundle == null || bundle.model == null || TextUtils.isEmpty(bundle.model.getDownloadUrl())) {
            return 0;
        }
        String url = bundle.model.getDownloadUrl();
        String savePath = TextUtils.isEmpty(bundle.model.getFilePath()) ? getFilePath() : bundle.model.getFilePath();
        String name = TextUtils.isEmpty(bundle.model.getName()) ? fileNameOf(url) : bundle.model.getName();
        DownloadRequestBuilder request = new DownloadRequestBuilder(context, url)
                .name(name)
                .title(bundle.model.getName())
                .savePath(savePath)
                .mimeType(bundle.model.getMimeType())
                .packageName(bundle.model.getPackageName())
                .extra(bundle.model.getLogExtra())
                .onlyWifi(bundle.model.isNeedWifi())
                .iconUrl(bundle.model.getAppIcon())
                .downloadSetting(bundle.model.getDownloadSettings());
        int id = request.build().getId();
        Downloader.getInstance(context).setMainThreadListener(id, listener);
        if (DownloadCache.getInstance().getAdModel(downloadId) == null && bundle.config != null && bundle.controller != null) {
            DownloadCache.getInstance().putAdModel(new AdDownloadInfo(bundle.model, bundle.config, bundle.controller, id));
        }
        return AppDownloadHolder.getInstance().addDownloadTask(request);
    }

    public void handleMessage(Message message, DownloadShortInfo shortInfo, Map<Integer, Object> listeners) {
        updateStatus((DownloadInfo) message.obj, shortInfo, getListeners(listeners));
    }

    /** Tells the listeners the task's state: idle, under way, paused, failed, finished or installed. */
    public void updateStatus(DownloadInfo info, DownloadShortInfo shortInfo, List<DownloadStatusChangeListener> list) {
        if (info == null || info.getStatus() == 0 || info.getStatus() == -4) {
            for (DownloadStatusChangeListener l : list) {
                l.onIdle();
            }
            return;
        }
        shortInfo.id = info.getId();
        shortInfo.status = info.getStatus();
        shortInfo.currentBytes = info.getCurBytes();
        shortInfo.totalBytes = info.getTotalBytes();
        shortInfo.fileName = info.getName();
        shortInfo.onlyWifi = info.isOnlyWifi();
        int percent = info.getTotalBytes() > 0 ? (int) (info.getCurBytes() * 100 / info.getTotalBytes()) : 0;
        boolean installed = info.getStatus() == -3 && bundle != null && PackageUtils.isModelInstalled(bundle.model);
        for (DownloadStatusChangeListener l : list) {
            switch (info.getStatus()) {
                case -1: l.onDownloadFailed(shortInfo); break;
                case -2: l.onDownloadPaused(shortInfo, percent); break;
                case -3:
                    if (installed) {
                        l.onInstalled(shortInfo);
                    } else {
                        l.onDownloadFinished(shortInfo);
                    }
                    break;
                default: l.onDownloadActive(shortInfo, percent); break;
            }
        }
    }

    /** A task found for the ad on binding gets its ad record, so its events can be reported. */
    public void onInfoLoaded(DownloadInfo info) {
        if (info != null && bundle != null && !bundle.isInvalid() && DownloadCache.getInstance().getAdModel(downloadId) == null) {
            DownloadCache.getInstance().putAdModel(new AdDownloadInfo(bundle.model, bundle.config, bundle.controller, info.getId()));
        }
    }

    /** Only the default listener is left: the last state shown is dropped. */
    public void onListenerDetached(DownloadInfo info) {
        com.ss.android.downloadlib.util.EventLogger.log(AdDownloadController2.TAG, "no button bound to " + downloadId, null);
    }

    /** The controller let go of its task: the bound model goes with it. */
    public void releaseInfo(DownloadInfo info) {
        bundle = null;
    }

    /** Forwards each state of the task to the controller's handler (message 3). */
    public static class Listener implements IDownloadListener {
        private final MainHandler handler;

        public Listener(MainHandler handler) {
            this.handler = handler;
        }

        private void send(DownloadInfo info) {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = info;
            handler.sendMessage(message);
        }

        @Override public void onPrepare(DownloadInfo info) { send(info); }
        @Override public void onStart(DownloadInfo info) { send(info); }
        @Override public void onProgress(DownloadInfo info) { send(info); }
        @Override public void onPause(DownloadInfo info) { send(info); }
        @Override public void onSuccessed(DownloadInfo info) { send(info); }
        @Override public void onFailed(DownloadInfo info, BaseException e) { send(info); }
        @Override public void onCanceled(DownloadInfo info) { send(info); }
    }

    private static String fileNameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? String.valueOf(url.hashCode()) : path;
    }
}
