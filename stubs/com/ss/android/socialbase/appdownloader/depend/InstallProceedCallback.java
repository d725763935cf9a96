// Stand-in for the app downloader's pre-install callback (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

public interface InstallProceedCallback {
    void onProceed();
}
