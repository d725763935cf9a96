// Stand-in for the ad download library's model bundle (not in the project): one download id with
// its model, event config and options, answering as the ad's info.
package com.ss.android.downloadlib.addownload.state;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.info.AdInfoProvider;

import org.json.JSONObject;

import java.util.List;

public class DownloadEventInfo implements AdInfoProvider {
    public long downloadId;
    public DownloadModel model;
    public DownloadEventConfig config;
    public DownloadController controller;

    public DownloadEventInfo() {
    }

    public DownloadEventInfo(long downloadId, DownloadModel model, DownloadEventConfig config, DownloadController controller) {
        this.downloadId = downloadId;
        this.model = model;
        this.config = config;
        this.controller = controller;
    }

    /** Without a model, event config and options there is nothing to report on. */
    public boolean isInvalid() {
        return downloadId <= 0 || model == null || config == null || controller == null;
    }

    public boolean isValid() {
        return !isInvalid();
    }

    @Override public DownloadModel getDownloadModel() { return model; }
    @Override public DownloadEventConfig getEventConfig() { return config; }
    @Override public DownloadController getDownloadController() { return controller; }
    @Override public String getPackageName() { return model == null ? null : model.getPackageName(); }
    @Override public String getDownloadUrl() { return model == null ? null : model.getDownloadUrl(); }
    @Override public long getExtraValue() { return model == null ? 0 : model.getExtraValue(); }
    @Override public long getAdId() { return model == null ? 0 : model.getId(); }
    @Override public String getLogExtra() { return model == null ? null : model.getLogExtra(); }
    @Override public String getClickButtonTag() { return config == null ? null : config.getClickButtonTag(); }
    @Override public String getRefer() { return config == null ? null : config.getRefer(); }
    @Override public boolean isAd() { return model != null && model.isAd(); }
    @Override public JSONObject getExtra() { return model == null ? null : model.getExtra(); }
    @Override public int getSourceType() { return 0; }
    @Override public boolean isEnableV3Event() { return config != null && config.isEnableV3Event(); }
    @Override public JSONObject getOptionalJson() { return null; }
    @Override public int getCompatFlag() { return 0; }
    @Override public List<String> getTrackUrls() { return null; }
    @Override public String getDeepLinkOpenUrl() { return model == null || model.getDeepLink() == null ? null : model.getDeepLink().getOpenUrl(); }
    @Override public int getFunnelType() { return 1; }
    @Override public JSONObject getFallbackJson() { return null; }
    @Override public JSONObject getSecondaryJson() { return null; }
    @Override public Object getExtraObject() { return null; }
    public int getModelType() { return model == null ? 0 : model.getModelType(); }
    @Override public boolean isNewActivityEnabled() { return controller != null && controller.enableNewActivity(); }
}
