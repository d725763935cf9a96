// Stand-in for the download API's download controller (options) interface (not in the project).
package com.ss.android.download.api.download;

public interface DownloadController {
    boolean isEnableBackDialog();

    int getLinkMode();

    int getDownloadMode();

    boolean enableShowComplianceDialog();

    boolean isAutoDownloadOnCardShow();

    boolean enableNewActivity();

    boolean enableAH();

    boolean enableAM();

    void setLinkMode(int linkMode);

    void setEnableNewActivity(boolean enable);
}
