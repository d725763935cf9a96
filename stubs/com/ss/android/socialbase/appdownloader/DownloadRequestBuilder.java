// Stand-in for the app downloader's task request builder (not in the project): collects a task's
// settings and makes its DownloadInfo; AppDownloadHolder.addDownloadTask hands it to the downloader.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import org.json.JSONObject;

import java.util.List;

public class DownloadRequestBuilder {
    private final Context context;
    private final DownloadInfo.Builder builder;
    private JSONObject downloadSetting;
    private boolean fromExistingTask;
    private boolean autoResumed;

    public DownloadRequestBuilder(Context context, String url) {
        this.context = context;
        this.builder = new DownloadInfo.Builder(url);
    }

    public Context getContext() {
        return context;
    }

    public DownloadRequestBuilder title(String v) { builder.title(v); return this; }
    public DownloadRequestBuilder name(String v) { builder.name(v); return this; }
    public DownloadRequestBuilder savePath(String v) { builder.savePath(v); return this; }
    public DownloadRequestBuilder showNotification(boolean v) { builder.showNotification(v); return this; }
    public DownloadRequestBuilder autoInstallWithoutNotification(boolean v) { builder.autoInstallWithoutNotification(v); return this; }
    public DownloadRequestBuilder autoInstall(boolean v) { builder.autoInstall(v); return this; }
    public DownloadRequestBuilder onlyWifi(boolean v) { builder.onlyWifi(v); return this; }
    public DownloadRequestBuilder extra(String v) { builder.extra(v); return this; }
    public DownloadRequestBuilder mimeType(String v) { builder.mimeType(v); return this; }
    public DownloadRequestBuilder extraHeaders(List<HttpHeader> v) { builder.extraHeaders(v); return this; }
    public DownloadRequestBuilder fromExistingTask(boolean v) { fromExistingTask = v; return this; }
    public DownloadRequestBuilder autoResumed(boolean v) { autoResumed = v; return this; }
    public DownloadRequestBuilder retryCount(int v) { builder.retryCount(v); return this; }
    public DownloadRequestBuilder backUpUrlRetryCount(int v) { builder.backUpUrlRetryCount(v); return this; }
    public DownloadRequestBuilder backUpUrls(List<String> v) { builder.backUpUrls(v); return this; }
    public DownloadRequestBuilder minProgressTimeMsInterval(int v) { builder.minProgressTimeMsInterval(v); return this; }
    public DownloadRequestBuilder maxProgressCount(int v) { builder.maxProgressCount(v); return this; }
    public DownloadRequestBuilder needHttpsToHttpRetry(boolean v) { builder.needHttpsToHttpRetry(v); return this; }
    public DownloadRequestBuilder packageName(String v) { builder.packageName(v); return this; }
    public DownloadRequestBuilder md5(String v) { builder.md5(v); return this; }
    public DownloadRequestBuilder expectFileLength(long v) { builder.expectFileLength(v); return this; }
    public DownloadRequestBuilder needDefaultHttpServiceBackUp(boolean v) { builder.needDefaultHttpServiceBackUp(v); return this; }
    public DownloadRequestBuilder needReuseFirstConnection(boolean v) { builder.needReuseFirstConnection(v); return this; }
    public DownloadRequestBuilder needIndependentProcess(boolean v) { builder.needIndependentProcess(v); return this; }
    public DownloadRequestBuilder enqueueType(int v) { builder.enqueueType(v); return this; }
    public DownloadRequestBuilder force(boolean v) { builder.force(v); return this; }
    public DownloadRequestBuilder headConnectionAvailable(boolean v) { builder.headConnectionAvailable(v); return this; }
    public DownloadRequestBuilder needRetryDelay(boolean v) { builder.needRetryDelay(v); return this; }
    public DownloadRequestBuilder retryDelayTimeArray(String v) { builder.retryDelayTimeArray(v); return this; }
    public DownloadRequestBuilder iconUrl(String v) { builder.iconUrl(v); return this; }
    public DownloadRequestBuilder executorGroup(int v) { builder.executorGroup(v); return this; }

    public DownloadRequestBuilder downloadSetting(JSONObject v) {
        downloadSetting = v;
        builder.downloadSettingString(v == null ? null : v.toString());
        return this;
    }

    public JSONObject getDownloadSetting() {
        return downloadSetting;
    }

    public boolean isFromExistingTask() {
        return fromExistingTask;
    }

    public boolean isAutoResumed() {
        return autoResumed;
    }

    public DownloadInfo build() {
        return builder.build();
    }
}
