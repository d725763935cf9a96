package app.plugin.install;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.download.PermissionCheck;

/**
 * A downloader the app hands its file downloads to: the subclass puts them in its store and
 * queries them there; what the store reports back on a task is kept here by task id.
 */
public abstract class DownloadManager {

    public final Map<Long, Integer> statuses = new HashMap<>();
    public final Map<Long, long[]> progress = new HashMap<>();
    public final Map<Long, String> messages = new HashMap<>();

    public abstract long download(Context context, String url, String path, String ability, boolean wifiOnly, boolean showNotification);

    public abstract void remove(Context context, long id);

    public abstract int getFailedStatus();

    public abstract int getSuccessStatus();

    public abstract boolean isActiveStatus(int status);

    public abstract int queryStatus(Context context, long taskId);

    /** The folder the downloads are written to. */
    public File getDownloadDir(Context context) {
        return new File(PermissionCheck.getDownloadDir(context));
    }

    public synchronized void onTaskBytes(int id, long downloadedBytes, long totalBytes) {
        this.progress.put((long) id, new long[]{downloadedBytes, totalBytes});
    }

    public synchronized void onTaskCompleted(long id) {
        this.statuses.put(id, getSuccessStatus());
    }

    public synchronized void onTaskError(int id, String error) {
        this.statuses.put((long) id, getFailedStatus());
        this.messages.put((long) id, error);
    }

    public synchronized void onTaskStatus(int id, int status) {
        this.statuses.put((long) id, status);
    }

    public synchronized void onTaskMessage(long id, String message) {
        this.messages.put(id, message);
    }

    public synchronized void onTaskPaused(long id) {
        this.statuses.put(id, 4);
    }

    public synchronized void onTaskRemoved(long id) {
        this.statuses.remove(id);
        this.progress.remove(id);
        this.messages.remove(id);
    }
}
