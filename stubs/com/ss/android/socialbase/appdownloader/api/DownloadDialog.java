// Stand-in for the app downloader's dialog interface (not in the project).
package com.ss.android.socialbase.appdownloader.api;

public interface DownloadDialog {
    void show();

    void dismiss();

    boolean isShowing();
}
