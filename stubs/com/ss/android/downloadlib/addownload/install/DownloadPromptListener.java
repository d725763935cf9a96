// Stand-in for the ad download library's prompt dialog callback (not in the project).
package com.ss.android.downloadlib.addownload.install;

public interface DownloadPromptListener {
    void onConfirm();

    void onCancel();
}
