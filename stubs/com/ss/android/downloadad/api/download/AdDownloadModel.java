// Stand-in for the ad download API's download model (not in the project): a value object made by its Builder.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;

public class AdDownloadModel implements DownloadModel {
    private long id;
    private long extraValue;
    private String logExtra;
    private String packageName;
    private org.json.JSONObject extra;
    private boolean ad;
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private com.ss.android.download.api.model.DeepLink deepLink;
    private com.ss.android.download.api.model.DeepLink quickAppModel;
    private int modelType;
    private String name;
    private String appIcon;
    private String mimeType;
    private boolean patchApply;
    private String filePath;
    private org.json.JSONObject downloadSettings;
    private boolean needWifi;
    private boolean enablePause;
    private int funnelType = 1;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getExtraValue() {
        return extraValue;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public org.json.JSONObject getExtra() {
        return extra;
    }

    @Override
    public boolean isAd() {
        return ad;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public com.ss.android.download.api.model.DeepLink getQuickAppModel() {
        return quickAppModel;
    }

    @Override
    public com.ss.android.download.api.model.DeepLink getDeepLink() {
        return deepLink;
    }

    @Override
    public int getModelType() {
        return modelType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean shouldDownloadWithPatchApply() {
        return patchApply;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public org.json.JSONObject getDownloadSettings() {
        return downloadSettings;
    }

    @Override
    public boolean enablePause() {
        return enablePause;
    }

    public boolean isNeedWifi() {
        return needWifi;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getFunnelType() {
        return funnelType;
    }

    public void setFunnelType(int funnelType) {
        this.funnelType = funnelType;
    }

    public static class Builder {
        private final AdDownloadModel m = new AdDownloadModel();

        public Builder setAdId(long v) {
            m.id = v;
            return this;
        }

        public Builder setExtraValue(long v) {
            m.extraValue = v;
            return this;
        }

        public Builder setLogExtra(String v) {
            m.logExtra = v;
            return this;
        }

        public Builder setPackageName(String v) {
            m.packageName = v;
            return this;
        }

        public Builder setExtra(org.json.JSONObject v) {
            m.extra = v;
            return this;
        }

        public Builder setIsAd(boolean v) {
            m.ad = v;
            return this;
        }

        public Builder setVersionCode(int v) {
            m.versionCode = v;
            return this;
        }

        public Builder setVersionName(String v) {
            m.versionName = v;
            return this;
        }

        public Builder setDownloadUrl(String v) {
            m.downloadUrl = v;
            return this;
        }

        public Builder setDeepLink(com.ss.android.download.api.model.DeepLink v) {
            m.deepLink = v;
            return this;
        }

        public Builder setModelType(int v) {
            m.modelType = v;
            return this;
        }

        public Builder setAppName(String v) {
            m.name = v;
            return this;
        }

        public Builder setAppIcon(String v) {
            m.appIcon = v;
            return this;
        }

        public Builder setMimeType(String v) {
            m.mimeType = v;
            return this;
        }

        public Builder setPatchApply(boolean v) {
            m.patchApply = v;
            return this;
        }

        public Builder setFilePath(String v) {
            m.filePath = v;
            return this;
        }

        public Builder setDownloadSettings(org.json.JSONObject v) {
            m.downloadSettings = v;
            return this;
        }

        public Builder setNeedWifi(boolean v) {
            m.needWifi = v;
            return this;
        }

        public Builder setEnablePause(boolean v) {
            m.enablePause = v;
            return this;
        }

        public AdDownloadModel build() {
            return m;
        }
    }
}
