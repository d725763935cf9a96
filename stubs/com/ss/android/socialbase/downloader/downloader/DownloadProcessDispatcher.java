// Stand-in for the downloader's process-side dispatcher (not in the project): the tasks'
// notification-click hooks, and whether a task can be resumed.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadProcessDispatcher {
    private static final DownloadProcessDispatcher INSTANCE = new DownloadProcessDispatcher();
    private final Map<Integer, INotificationClickCallback> clickCallbacks = new ConcurrentHashMap<>();

    public static DownloadProcessDispatcher getInstance() {
        return INSTANCE;
    }

    public void setNotificationClickCallback(int downloadId, INotificationClickCallback callback) {
        if (callback == null) {
            clickCallbacks.remove(downloadId);
        } else {
            clickCallbacks.put(downloadId, callback);
        }
    }

    public INotificationClickCallback getNotificationClickCallback(int downloadId) {
        return clickCallbacks.get(downloadId);
    }

    public boolean canResume(int downloadId) {
        return Downloader.getInstance(DownloadComponentManager.getAppContext()).canResume(downloadId);
    }
}
