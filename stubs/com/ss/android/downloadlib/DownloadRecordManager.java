// Stand-in for the ad download library's manager of its controllers (not in the project): one
// controller per ad download url, made and bound when a button binds to the ad, and the main
// thread handler the library posts to.
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadlib.addownload.AdDownloadController2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();

    private final Map<String, AdDownloadController2> controllers = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Binds a button to the ad's download: the url's controller (made the first time) gets the
     *  model, the listener and the context, and starts looking up the url's task. */
    public AdDownloadController2 bind(Context context, int hashCode, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return null;
        }
        AdDownloadController2 controller = controllers.get(model.getDownloadUrl());
        if (controller == null) {
            controller = new AdDownloadController2();
            controllers.put(model.getDownloadUrl(), controller);
        }
        controller.bindContext(context).bindModel(model).bindStatusChangeListener(hashCode, listener);
        controller.onBind();
        return controller;
    }

    public AdDownloadController2 findController(String url) {
        return TextUtils.isEmpty(url) ? null : controllers.get(url);
    }

    /** A download that failed: the library's log keeps its record. */
    public void record(com.ss.android.socialbase.downloader.model.DownloadInfo info) {
        if (info != null) {
            com.ss.android.downloadlib.util.EventLogger.log("DownloadRecordManager",
                    "failed download " + info.getId() + " " + info.getUrl(), null);
        }
    }
}
