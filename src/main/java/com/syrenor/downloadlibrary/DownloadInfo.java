package com.syrenor.downloadlibrary;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Pair;

import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.cache.model.ResourceEntry;
import app.cache.model.util.ScoredText;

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

    // What the split (multi-part, multi-thread) download worker reads and keeps (app.download.DownloadWorker)
    /** How the download can go on: OK, or why it can't. */
    public enum NetworkState { OK, NO_CONNECTION }

    public String taskKey;
    public String taskName;
    public String displayName;
    public String userAgent;
    public String finalUrl;
    public int networkPolicy;
    public boolean resumable;
    public long totalBytes;
    public long downloadedBytes;
    public int failCount;
    public int control;
    public boolean canceled;
    public boolean forbidden;
    public String errorMessage;
    /** The split download's record (the media codec's entry: playlist path, name, time, next part, coding). */
    public String splitInfo;
    /** The parts of a split download: each part's address and length. */
    public List<ScoredText> splitParts = new ArrayList<>();
    public boolean splitRetryEnabled;
    /** The threads the download runs on, each with its range and progress. */
    public List<DownloadThreadsMsgBuilder.SingleThreadBean> threads;
    private final List<Pair<String, String>> headers = new ArrayList<>();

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

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    /** The server refused the request's credentials: the next try goes without them. */
    public void onForbidden() {
        forbidden = true;
        headers.clear();
    }

    /** Whether there is a network to download on. */
    public NetworkState checkNetwork() {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? NetworkState.OK : NetworkState.NO_CONNECTION;
    }

    /** Where part index of a split download is written: beside the target file, named by its number. */
    public String getSplitFilePath(int index) {
        File parent = new File(filePath).getParentFile();
        return new File(parent, String.valueOf(index)).getPath();
    }

    /** Notes that the split download goes on from part index (the codec's record keeps it). */
    public void saveSplitIndex(int index) throws JSONException {
        ResourceEntry entry = app.cache.media.model.DeviceInfoCollector.INSTANCE.parseItem(splitInfo);
        if (entry == null) {
            return;
        }
        splitInfo = app.cache.media.model.DeviceInfoCollector.INSTANCE.serializeEntry(entry.path, entry.name, entry.createTime, index, entry.decryptType);
    }

    public void saveTotalBytes() {
        description = totalBytes;
        ContentValues values = new ContentValues();
        values.put(DownloadUris.COLUMN_TOTAL_BYTES, totalBytes);
        updateRow(values);
    }

    public void saveDownloadedBytes() {
        if (taskStorage != null) {
            taskStorage.saveBytes(id, downloadedBytes);
        }
    }

    /** A thread's progress: kept with the threads, and the bytes of all threads stored. */
    public synchronized void updateThreadProgress(DownloadThreadsMsgBuilder.SingleThreadBean bean) {
        if (threads == null) {
            threads = new ArrayList<>();
        }
        DownloadThreadsMsgBuilder.addOrUpdate(threads, bean);
        long bytes = 0;
        for (DownloadThreadsMsgBuilder.SingleThreadBean thread : threads) {
            bytes += thread.currentByte;
        }
        downloadedBytes = bytes;
        saveDownloadedBytes();
    }

    /**
     * A thread ended with bean.status: an error ends the download with it (a failed run counted);
     * the download is done when all its threads are.
     */
    public synchronized void reportThreadStatus(DownloadThreadsMsgBuilder.SingleThreadBean bean, String message) {
        updateThreadProgress(bean);
        if (bean.status != STATUS_SUCCESS) {
            status = bean.status;
            errorMessage = message;
            retryAfter = bean.retryAfter;
            failCount++;
            return;
        }
        for (DownloadThreadsMsgBuilder.SingleThreadBean thread : threads) {
            if (thread.status != STATUS_SUCCESS) {
                return;
            }
        }
        status = STATUS_SUCCESS;
    }

    /** Whether the thread is still one of this download's threads. */
    public synchronized boolean isThreadValid(DownloadThreadsMsgBuilder.SingleThreadBean bean) {
        return threads == null || threads.contains(bean);
    }

    /** The split download's parts no longer hold: it starts again from the beginning as one. */
    public synchronized void handleSplitInvalid() {
        splitInfo = null;
        splitParts = new ArrayList<>();
        threads = null;
        downloadedBytes = 0;
        saveDownloadedBytes();
        status = STATUS_PENDING;
    }

    /** The server refused the range asked for: the download starts again from its first byte. */
    public synchronized void resetRange() {
        if (threads != null) {
            for (DownloadThreadsMsgBuilder.SingleThreadBean thread : threads) {
                thread.currentByte = 0;
            }
        }
        downloadedBytes = 0;
        saveDownloadedBytes();
        status = STATUS_PENDING;
    }

    private void updateRow(ContentValues values) {
        if (context != null) {
            context.getContentResolver().update(getUri(), values, null, null);
        }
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
