/*
 * Wraps the shared DownloadStore as a DownloadManager. Download requests are built and inserted
 * into the store, and status queries read rows back through a store cursor. Task events from the
 * store come back through one listener, which routes them to the inherited per-task handlers. The
 * constructor attaches that listener, so events reach an instance only after construction has
 * registered it.
 */
package app.module.common.download.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.main.module.codec.StringDecoder;
import app.download.DownloadListener;
import app.download.DownloadStore;
import app.plugin.install.DownloadManager;
import apk.channel.reader.AppContext;
import app.task.TaskParcel;

public class AdEventRecorder extends DownloadManager {
    public boolean initialized = false;
    /**
     * Forwards each store callback to the matching handler. Task ids are narrowed to int for the
     * bytes, error and status handlers, and the parcel-taking resume, cancel and remove skip null
     * tasks.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void resume(TaskParcel task) {
            if (task != null) {
                AdEventRecorder.this.onTaskBytes((int) task.id, task.downloadedBytes, task.totalBytes);
            }
        }

        @Override
        public void resume(long id) {
            AdEventRecorder.this.onTaskCompleted(id);
        }

        @Override
        public void cancel(TaskParcel task) {
            if (task != null) {
                AdEventRecorder.this.onTaskError((int) task.id, task.error);
            }
        }

        @Override
        public void complete(TaskParcel task) {
            AdEventRecorder.this.onTaskStatus((int) task.id, task.status);
        }

        @Override
        public void remove(TaskParcel task) {
            if (task != null) {
                AdEventRecorder.this.onTaskMessage(task.id, task.message);
            }
        }

        @Override
        public void retry(TaskParcel task) {
        }

        @Override
        public void pause(TaskParcel task) {
            AdEventRecorder.this.onTaskPaused(task.id);
        }

        @Override
        public void remove(long id) {
            AdEventRecorder.this.onTaskRemoved(id);
        }

        @Override
        public void cancel(long id) {
        }
    };

    public AdEventRecorder() {
        // Holding the class lock means no two instances run their registration step at the same
        // time.
        synchronized (AdEventRecorder.class) {
            registerListener(AppContext.getContext());
        }
    }

    public final void registerListener(Context context) {
        synchronized (this) {
            // The flag turns later calls into no-ops, so one instance never adds its listener to
            // the store twice.
            if (!this.initialized) {
                this.initialized = true;
                DownloadStore.getInstance(context).addRequest(this.downloadListener);
            }
        }
    }

    /**
     * Returns the id the store assigns on insert; queryStatus and remove take the same kind of id
     * to look up or flag that task.
     */
    public long download(Context context, String url, String fileName, String title, String mimeType, boolean wifiOnly, boolean showNotification) {
        DownloadStore pMgr = DownloadStore.getInstance(context);
        Uri uri = Uri.parse(url);
        DownloadStore.DownloadRequest request = new DownloadStore.DownloadRequest(uri);
        // Remove any earlier file with the same name before enqueueing
        File file = new File(getDownloadDir(context), fileName);
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationFile(getDownloadDir(context), fileName);
        request.visible = false;
        // The network type depends only on wifiOnly: true gives setNetworkTypes(2), false gives
        // setNetworkTypes(1).
        request.setNetworkTypes(wifiOnly ? 2 : 1);
        // Visibility stays -1 unless a notification is requested, which switches it to 2 before
        // setVisibility is called.
        int notifacationType = -1;
        if (showNotification) {
            notifacationType = 2;
        }
        request.setVisibility(notifacationType);
        request.setTitle((CharSequence) title);
        request.setMimeType(mimeType);
        return pMgr.insert(request);
    }

    @Override
    public long download(Context context, String url, String path, String ability, boolean wifiOnly, boolean showNotification) {
        // Delegates to the seven-argument overload, which supplies the MIME type from
        // StringDecoder and passes the remaining arguments through in order.
        return download(context, url, path, ability, StringDecoder.decode(new byte[]{}, new byte[]{}), wifiOnly, showNotification);
    }

    @Override
    public void remove(Context context, long id) {
        DownloadStore.getInstance(context).updateFlags(new long[]{id});
    }

    @Override
    public int getFailedStatus() {
        return 16;
    }

    @Override
    public int getSuccessStatus() {
        return 8;
    }

    @Override
    public boolean isActiveStatus(int status) {
        // Any of these five codes counts as still in progress. Neither the success code 8 nor the
        // failure code 16 is in the list, so a finished task is never reported as active.
        return status == 1 || status == 2 || status == 4 || status == 32 || status == 64;
    }

    @Override
    public int queryStatus(Context context, long taskId) {
        DownloadStore.ActionConstants queryManager = new DownloadStore.ActionConstants();
        queryManager.setIds(taskId);
        Cursor cursor = DownloadStore.getInstance(context).query(queryManager);
        // Failure is the default. A null cursor or a cursor with no row for taskId both yield 16,
        // and only a found row replaces it with the value from its status column.
        int status = 16;
        if (cursor == null) {
            return 16;
        }
        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The cursor is closed on every path that obtained one, whether or not a row was found.
        cursor.close();
        return status;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
