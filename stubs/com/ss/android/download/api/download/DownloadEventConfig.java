// Stand-in for the download API's event config interface (not in the project).
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getClickItemTag();

    String getRefer();

    boolean isEnableV3Event();

    int getDownloadScene();

    void setRefer(String refer);
}
