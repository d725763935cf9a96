// Stand-in for the ad download API's download options (not in the project): a value object made by its Builder.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {
    private boolean enableBackDialog;
    private int linkMode;
    private int downloadMode;
    private boolean showComplianceDialog;
    private boolean autoDownloadOnCardShow;
    private boolean newActivity;
    private boolean ah;
    private boolean am;

    @Override
    public boolean isEnableBackDialog() {
        return enableBackDialog;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    @Override
    public int getDownloadMode() {
        return downloadMode;
    }

    @Override
    public boolean enableShowComplianceDialog() {
        return showComplianceDialog;
    }

    @Override
    public boolean isAutoDownloadOnCardShow() {
        return autoDownloadOnCardShow;
    }

    @Override
    public boolean enableNewActivity() {
        return newActivity;
    }

    @Override
    public boolean enableAH() {
        return ah;
    }

    @Override
    public boolean enableAM() {
        return am;
    }

    @Override
    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    @Override
    public void setEnableNewActivity(boolean enable) {
        this.newActivity = enable;
    }

    public static class Builder {
        private final AdDownloadController m = new AdDownloadController();

        public Builder setIsEnableBackDialog(boolean v) {
            m.enableBackDialog = v;
            return this;
        }

        public Builder setLinkMode(int v) {
            m.linkMode = v;
            return this;
        }

        public Builder setDownloadMode(int v) {
            m.downloadMode = v;
            return this;
        }

        public Builder setEnableShowComplianceDialog(boolean v) {
            m.showComplianceDialog = v;
            return this;
        }

        public Builder setAutoDownloadOnCardShow(boolean v) {
            m.autoDownloadOnCardShow = v;
            return this;
        }

        public Builder setEnableNewActivity(boolean v) {
            m.newActivity = v;
            return this;
        }

        public Builder setEnableAH(boolean v) {
            m.ah = v;
            return this;
        }

        public Builder setEnableAM(boolean v) {
            m.am = v;
            return this;
        }

        public AdDownloadController build() {
            return m;
        }
    }
}
