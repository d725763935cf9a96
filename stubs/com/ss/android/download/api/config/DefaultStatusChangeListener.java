// Stand-in for the download API's default status listener (not in the project): the listener the
// controller keeps under Integer.MIN_VALUE so it stays bound while no button listens; it shows
// nothing, it only logs the states it is told.
package com.ss.android.download.api.config;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.logger.Logger;

public class DefaultStatusChangeListener implements DownloadStatusChangeListener {
    private static final String TAG = "DefaultStatusChange";

    @Override public void onIdle() { Logger.d(TAG, "idle"); }
    @Override public void onDownloadStart(DownloadModel model, DownloadController controller) { Logger.d(TAG, "start " + (model == null ? null : model.getDownloadUrl())); }
    @Override public void onDownloadActive(DownloadShortInfo info, int percent) { Logger.d(TAG, "active " + percent); }
    @Override public void onDownloadPaused(DownloadShortInfo info, int percent) { Logger.d(TAG, "paused " + percent); }
    @Override public void onDownloadFailed(DownloadShortInfo info) { Logger.d(TAG, "failed"); }
    @Override public void onDownloadFinished(DownloadShortInfo info) { Logger.d(TAG, "finished"); }
    @Override public void onInstalled(DownloadShortInfo info) { Logger.d(TAG, "installed"); }
}
