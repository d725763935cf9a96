// Stand-in for the download API's download model interface (not in the project).
package com.ss.android.download.api.download;

public interface DownloadModel {
    long getId();

    long getExtraValue();

    String getLogExtra();

    String getPackageName();

    org.json.JSONObject getExtra();

    boolean isAd();

    int getVersionCode();

    String getVersionName();

    String getDownloadUrl();

    com.ss.android.download.api.model.DeepLink getDeepLink();

    int getModelType();

    String getName();

    String getAppIcon();

    String getMimeType();

    boolean shouldDownloadWithPatchApply();

    String getFilePath();

    org.json.JSONObject getDownloadSettings();

    boolean isNeedWifi();

    /** Whether a click on the download under way pauses it. */
    boolean enablePause();

    void setFilePath(String filePath);

    /** The quick-app link of the ad, if it has one. */
    com.ss.android.download.api.model.DeepLink getQuickAppModel();
}
