// Stand-in for the downloader's task model com.ss.android.socialbase.downloader.model.DownloadInfo
// (not in the project): one download's id, url, file, status and byte counts, with the fields its
// callers read. Status codes as the callers compare them: 0 idle, 1 pending, 2 prepare,
// 4 downloading, -1 failed, -2 paused, -3 succeeded, -4 canceled.
package com.ss.android.socialbase.downloader.model;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInfo {
    private int id;
    private java.util.List<HttpHeader> extraHeaders;
    private int status = 0;
    private boolean pauseReservedOnWifi;
    private boolean downloadFromReserveWifi;
    private final Map<String, Object> tempCacheData = new ConcurrentHashMap<>();
    private final JSONObject spData = new JSONObject();
    private final JSONObject dbJsonData = new JSONObject();
    private long allConnectTime = 0;
    private int appVersionCode = 0;
    private int backUpUrlRetryCount = 0;
    private java.util.List<String> backUpUrls;
    private int chunkCount = 0;
    private long curBytes = 0;
    private long downloadPrepareTime = 0;
    private String downloadSettingString;
    private long downloadTime = 0;
    private int enqueueType = 0;
    private int executorGroup = 0;
    private long expectFileLength = 0;
    private String extra;
    private int failedResumeCount = 0;
    private String filePackageName;
    private long firstSpeedTime = 0;
    private String iconUrl;
    private int linkMode = 0;
    private int maxProgressCount = 0;
    private String md5;
    private String mimeType;
    private int minProgressTimeMsInterval = 0;
    private String name;
    private String networkQuality;
    private android.content.pm.PackageInfo packageInfo;
    private String packageName;
    private long realDownloadTime = 0;
    private int retryCount = 0;
    private String retryDelayTimeArray;
    private String savePath;
    private String title;
    private long totalBytes = 0;
    private String url;
    private boolean autoInstall = true;
    private boolean autoInstallWithoutNotification;
    private boolean force;
    private boolean headConnectionAvailable;
    private boolean needDefaultHttpServiceBackUp;
    private boolean needHttpsToHttpRetry;
    private boolean needIndependentProcess;
    private boolean needRetryDelay;
    private boolean needReuseFirstConnection;
    private boolean onlyWifi;
    private boolean pauseReserveOnWifi;
    private boolean savePathRedirected;
    private boolean showNotification = true;

    public long getAllConnectTime() {
        return allConnectTime;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getBackUpUrlRetryCount() {
        return backUpUrlRetryCount;
    }

    public java.util.List<String> getBackUpUrls() {
        return backUpUrls;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getDownloadPrepareTime() {
        return downloadPrepareTime;
    }

    public String getDownloadSettingString() {
        return downloadSettingString;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public int getEnqueueType() {
        return enqueueType;
    }

    public int getExecutorGroup() {
        return executorGroup;
    }

    public long getExpectFileLength() {
        return expectFileLength;
    }

    public String getExtra() {
        return extra;
    }

    public int getFailedResumeCount() {
        return failedResumeCount;
    }

    public String getFilePackageName() {
        return filePackageName;
    }

    public long getFirstSpeedTime() {
        return firstSpeedTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public int getMaxProgressCount() {
        return maxProgressCount;
    }

    public String getMd5() {
        return md5;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMinProgressTimeMsInterval() {
        return minProgressTimeMsInterval;
    }

    public String getName() {
        return name;
    }

    public String getNetworkQuality() {
        return networkQuality;
    }

    public android.content.pm.PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getRealDownloadTime() {
        return realDownloadTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRetryDelayTimeArray() {
        return retryDelayTimeArray;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public boolean isAutoInstallWithoutNotification() {
        return autoInstallWithoutNotification;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isHeadConnectionAvailable() {
        return headConnectionAvailable;
    }

    public boolean isNeedDefaultHttpServiceBackUp() {
        return needDefaultHttpServiceBackUp;
    }

    public boolean isNeedHttpsToHttpRetry() {
        return needHttpsToHttpRetry;
    }

    public boolean isNeedIndependentProcess() {
        return needIndependentProcess;
    }

    public boolean isNeedRetryDelay() {
        return needRetryDelay;
    }

    public boolean isNeedReuseFirstConnection() {
        return needReuseFirstConnection;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public boolean isPauseReserveOnWifi() {
        return pauseReserveOnWifi;
    }

    public boolean isSavePathRedirected() {
        return savePathRedirected;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static int generateId(String url, String savePath) {
        return (url + File.separator + savePath).hashCode() & 0x7fffffff;
    }

    public int getStatus() {
        return status;
    }

    public int getRealStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDownloadOverStatus() {
        return status == -1 || status == -3 || status == -4;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFilePackageName(String filePackageName) {
        this.filePackageName = filePackageName;
    }

    public void setPackageInfo(android.content.pm.PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setDownloadFromReserveWifi(boolean fromReserveWifi) {
        this.downloadFromReserveWifi = fromReserveWifi;
    }

    public boolean hasPauseReservedOnWifi() {
        return pauseReservedOnWifi;
    }

    public void startPauseReserveOnWifi() {
        pauseReservedOnWifi = true;
        pauseReserveOnWifi = true;
    }

    public void stopPauseReserveOnWifi() {
        pauseReserveOnWifi = false;
    }

    public String getTempName() {
        return name == null ? null : name + ".tp";
    }

    public String getTempPath() {
        return savePath;
    }

    public String getTargetFilePath() {
        if (savePath == null || name == null) {
            return null;
        }
        return new File(savePath, name).getAbsolutePath();
    }

    public Map<String, Object> getTempCacheData() {
        return tempCacheData;
    }

    public int getSpIntVal(String key) {
        return spData.optInt(key);
    }

    public synchronized void setSpValue(String key, String value) {
        try {
            spData.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public String getDBJsonString(String key) {
        return dbJsonData.optString(key, null);
    }

    public synchronized void safePutToDBJsonData(String key, String value) {
        try {
            dbJsonData.put(key, value);
        } catch (Exception ignored) {
        }
    }

    private long downloadStartTime;

    public void updateDownloadTime() {
        long now = System.currentTimeMillis();
        if (downloadStartTime > 0) {
            downloadTime += now - downloadStartTime;
        }
        downloadStartTime = now;
    }

    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder(String url) {
            info.url = url;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder title(String title) {
            info.title = title;
            return this;
        }

        public Builder savePath(String savePath) {
            info.savePath = savePath;
            return this;
        }

        public Builder mimeType(String mimeType) {
            info.mimeType = mimeType;
            return this;
        }

        public Builder packageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder onlyWifi(boolean onlyWifi) {
            info.onlyWifi = onlyWifi;
            return this;
        }

        public Builder extra(String extra) {
            info.extra = extra;
            return this;
        }

        public Builder md5(String md5) {
            info.md5 = md5;
            return this;
        }

        public Builder iconUrl(String iconUrl) {
            info.iconUrl = iconUrl;
            return this;
        }

        public Builder retryDelayTimeArray(String retryDelayTimeArray) {
            info.retryDelayTimeArray = retryDelayTimeArray;
            return this;
        }

        public Builder downloadSettingString(String downloadSettingString) {
            info.downloadSettingString = downloadSettingString;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            info.showNotification = showNotification;
            return this;
        }

        public Builder autoInstallWithoutNotification(boolean autoInstallWithoutNotification) {
            info.autoInstallWithoutNotification = autoInstallWithoutNotification;
            return this;
        }

        public Builder autoInstall(boolean autoInstall) {
            info.autoInstall = autoInstall;
            return this;
        }

        public Builder needHttpsToHttpRetry(boolean needHttpsToHttpRetry) {
            info.needHttpsToHttpRetry = needHttpsToHttpRetry;
            return this;
        }

        public Builder needDefaultHttpServiceBackUp(boolean needDefaultHttpServiceBackUp) {
            info.needDefaultHttpServiceBackUp = needDefaultHttpServiceBackUp;
            return this;
        }

        public Builder needReuseFirstConnection(boolean needReuseFirstConnection) {
            info.needReuseFirstConnection = needReuseFirstConnection;
            return this;
        }

        public Builder needIndependentProcess(boolean needIndependentProcess) {
            info.needIndependentProcess = needIndependentProcess;
            return this;
        }

        public Builder force(boolean force) {
            info.force = force;
            return this;
        }

        public Builder headConnectionAvailable(boolean headConnectionAvailable) {
            info.headConnectionAvailable = headConnectionAvailable;
            return this;
        }

        public Builder needRetryDelay(boolean needRetryDelay) {
            info.needRetryDelay = needRetryDelay;
            return this;
        }

        public Builder retryCount(int retryCount) {
            info.retryCount = retryCount;
            return this;
        }

        public Builder backUpUrlRetryCount(int backUpUrlRetryCount) {
            info.backUpUrlRetryCount = backUpUrlRetryCount;
            return this;
        }

        public Builder minProgressTimeMsInterval(int minProgressTimeMsInterval) {
            info.minProgressTimeMsInterval = minProgressTimeMsInterval;
            return this;
        }

        public Builder maxProgressCount(int maxProgressCount) {
            info.maxProgressCount = maxProgressCount;
            return this;
        }

        public Builder enqueueType(int enqueueType) {
            info.enqueueType = enqueueType;
            return this;
        }

        public Builder executorGroup(int executorGroup) {
            info.executorGroup = executorGroup;
            return this;
        }

        public Builder expectFileLength(long expectFileLength) {
            info.expectFileLength = expectFileLength;
            return this;
        }

        public Builder backUpUrls(java.util.List<String> backUpUrls) {
            info.backUpUrls = backUpUrls;
            return this;
        }

        public Builder extraHeaders(java.util.List<HttpHeader> extraHeaders) {
            info.extraHeaders = extraHeaders;
            return this;
        }

        public DownloadInfo build() {
            info.id = generateId(info.url, info.savePath);
            return info;
        }
    }

    public java.util.List<HttpHeader> getExtraHeaders() {
        return extraHeaders;
    }
}
