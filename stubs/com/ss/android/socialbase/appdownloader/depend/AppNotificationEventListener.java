// Stand-in for the app downloader's notification event hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

public interface AppNotificationEventListener {
    boolean interceptAfterNotificationSuccess(int downloadId, boolean fromNotification);

    void onNotificationEvent(int downloadId, int event, String packageName, String filePackageName, String extra);

    boolean isPackageMismatchIntercepted();
}
