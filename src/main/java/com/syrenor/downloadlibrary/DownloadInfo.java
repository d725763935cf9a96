package com.syrenor.downloadlibrary;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONException;

import java.util.concurrent.ExecutorService;

import app.download.DownloadThread;
import app.download.DownloadUris;
import app.download.TaskNotifier;
import app.download.TaskQueue;
import app.download.TaskStorage;

/**
 * One row of the download table as the scheduler keeps it. The field names are those its callers
 * use: taskQueue holds the file name, storage the file's md5, title the game id, description the
 * total size, destination the ad type, mimeType the duration and pendingTasks the notification id
 * (the fields the download report sends).
 */
public class DownloadInfo {

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_SUCCESS = 200;

    public long id;
    public String url;
    public String filePath;
    public String contentType;
    public int status;
    public int visibility;
    public boolean silent;
    public boolean deleted;
    public long startTime;
    public long retryAfter;
    public String tag;
    public String taskQueue;
    public String storage;
    public String title;
    public long description;
    public int destination;
    public String mimeType;
    public int pendingTasks;

    private Context context;
    private TaskStorage taskStorage;
    private TaskQueue queue;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(DownloadUris.getContentUri(context), id);
    }

    /**
     * Starts the download on the executor where it waits and does not run yet; a hold starts
     * nothing new. Answers whether the download is still going.
     */
    public boolean update(ExecutorService executor, boolean hold) {
        if (status != STATUS_PENDING && status != STATUS_RUNNING) {
            return false;
        }
        if (queue.contains(id) || hold) {
            return status == STATUS_RUNNING || queue.contains(id);
        }
        DownloadTask task = new DownloadTask(id, url);
        task.filePath = filePath;
        task.mimeType = contentType;
        task.listener = new DownloadTask.Listener() {
            @Override
            public void onFinished(DownloadTask finished) {
                status = STATUS_SUCCESS;
                taskStorage.saveBytes(id, finished.currentBytes);
            }

            @Override
            public void onError(DownloadTask failed, int errorStatus, int responseCode, String message) {
                status = errorStatus;
            }
        };
        status = STATUS_RUNNING;
        startTime = System.currentTimeMillis();
        queue.add(id, executor.submit(new DownloadThread(context, task, null)));
        return true;
    }

    /** Shows a running download; answers whether it runs. */
    public boolean update(TaskNotifier notifier) {
        if (status != STATUS_RUNNING || visibility == 2) {
            return false;
        }
        notifier.show(id, taskQueue, description > 0 ? (int) (taskStorage.getBytes(id) * 100 / description) : -1);
        return true;
    }

    /** How long until the download should be looked at again: 0 now, Long.MAX_VALUE never. */
    public long getTimeout(long now) {
        if (status == STATUS_PENDING) {
            return retryAfter > now ? retryAfter - now : 0;
        }
        return Long.MAX_VALUE;
    }

    /** Reads download rows from the download table. */
    public static class DeviceInfoCollector {
        private final ContentResolver resolver;
        private final Cursor cursor;

        public DeviceInfoCollector(ContentResolver resolver, Cursor cursor) {
            this.resolver = resolver;
            this.cursor = cursor;
        }

        public DownloadInfo build(Context context, TaskStorage storage, TaskQueue queue) throws JSONException {
            DownloadInfo info = new DownloadInfo();
            info.context = context;
            info.taskStorage = storage;
            info.queue = queue;
            update(info);
            return info;
        }

        public void update(DownloadInfo info) {
            info.id = getLong(DownloadUris.COLUMN_ID);
            info.url = getString(DownloadUris.COLUMN_URI);
            info.filePath = getString(DownloadUris.COLUMN_DATA);
            info.contentType = getString(DownloadUris.COLUMN_MIME_TYPE);
            info.taskQueue = getString(DownloadUris.COLUMN_TITLE);
            info.status = (int) getLong(DownloadUris.COLUMN_STATUS);
            info.visibility = (int) getLong(DownloadUris.COLUMN_VISIBILITY);
            info.deleted = getLong(DownloadUris.COLUMN_DELETED) == 1;
            info.description = getLong(DownloadUris.COLUMN_TOTAL_BYTES);
        }

        private String getString(String column) {
            int index = cursor.getColumnIndex(column);
            return index < 0 ? null : cursor.getString(index);
        }

        private long getLong(String column) {
            int index = cursor.getColumnIndex(column);
            return index < 0 ? 0 : cursor.getLong(index);
        }
    }
}
