// Stand-in for the download API's event config interface (not in the project).
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getClickItemTag();

    String getRefer();

    boolean isEnableV3Event();

    int getDownloadScene();

    void setRefer(String refer);

    /** Click events are reported unless a config turns them off. */
    default boolean isEnableClickEvent() {
        return true;
    }

    // The per-button event labels; a config without its own gives none and the event keeps its default label.
    default String getClickLabel() {
        return null;
    }

    default String getClickStartLabel() {
        return null;
    }

    default String getClickPauseLabel() {
        return null;
    }

    default String getClickContinueLabel() {
        return null;
    }

    default String getClickInstallLabel() {
        return null;
    }

    default String getStorageDenyLabel() {
        return null;
    }
}
