// Stand-in for the download API's default download options (not in the project): the plain flow.
package com.ss.android.download.api.download;

public class DefaultDownloadController implements DownloadController {
    private int linkMode;
    private boolean newActivity = true;

    @Override
    public boolean isEnableBackDialog() {
        return false;
    }

    @Override
    public int getDownloadMode() {
        return 0;
    }

    @Override
    public boolean enableShowComplianceDialog() {
        return true;
    }

    @Override
    public boolean isAutoDownloadOnCardShow() {
        return false;
    }

    @Override
    public boolean enableNewActivity() {
        return newActivity;
    }

    @Override
    public boolean enableAH() {
        return true;
    }

    @Override
    public boolean enableAM() {
        return true;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    @Override
    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    @Override
    public void setEnableNewActivity(boolean enable) {
        newActivity = enable;
    }
}
