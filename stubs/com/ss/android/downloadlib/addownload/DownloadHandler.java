// Stand-in for the ad download library's controller interface (not in the project): what the
// download manager asks of the controller it keeps for one ad's download url.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface DownloadHandler {
    DownloadHandler setContext(Context context);

    DownloadHandler setModel(DownloadModel model);

    DownloadHandler setModelId(long id);

    DownloadHandler setController(DownloadController controller);

    DownloadHandler setEventConfig(DownloadEventConfig config);

    DownloadHandler setStatusChangeListener(int hashCode, DownloadStatusChangeListener listener);

    DownloadHandler setButtonClickListener(IDownloadButtonClickListener listener);

    DownloadHandler setItemClickListener(OnItemClickListener listener);

    void onBind();

    boolean isBound();

    boolean unbind(int hashCode);

    long getLastUnbindTime();

    void handleDownloadClick(int clickType);

    void cancel(boolean cancelDirectly);

    void clearModelCache();
}
