package app.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.VisibleForTesting;
import androidx.collection.LongSparseArray;

import com.syrenor.downloadlibrary.DownloadInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import app.main.module.codec.StringDecoder;
import app.service.DownloadService;

public class DownloadScheduler {

    public static DownloadScheduler instance;

    public final LongSparseArray<DownloadInfo> activeDownloads = new LongSparseArray<>();
    public Service service;
    public Context context;
    public HandlerThread handlerThread;
    public Handler handler;
    public ExecutorService executor = null;
    public ContentChangeObserver contentObserver;
    public DownloadNotifier downloadNotifier;
    public LongSparseArray<DownloadInfo> pendingTasks = new LongSparseArray<>();
    public List<Long> queuedIds = new ArrayList<>();
    public TaskNotifier taskNotifier;

    @VisibleForTesting
    public TaskStorage storage;

    public TaskQueue taskQueue;

    public DownloadScheduler(Service service) {
        this.service = service;
        this.context = service.getApplicationContext();
        executor = createExecutor();
        if (storage == null) {
            storage = new TaskStorage(context);
        }
        taskQueue = Logger3.getInstance(context).getTaskQueue();

        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);
        taskNotifier = new TaskNotifier(context);
        downloadNotifier = new DownloadNotifier(service, storage, Logger3.getInstance(context).getNotifier());
        contentObserver = new ContentChangeObserver();
        context.getContentResolver().registerContentObserver(DownloadUris.getContentUri(context), true, contentObserver);
    }

    public static DownloadScheduler getInstance(Service service) {
        synchronized (DownloadScheduler.class) {
            if (instance == null) {
                instance = new DownloadScheduler(service);
            }
            return instance;
        }
    }

    public final DownloadInfo createDownload(DownloadInfo.DeviceInfoCollector collector, long now) throws JSONException {
        DownloadInfo info = collector.build(context, storage, taskQueue);
        activeDownloads.put(info.id, info);
        info.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    public void shutdown() {
        synchronized (DownloadScheduler.class) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
            handlerThread.quit();
            executor.shutdownNow();
            instance = null;
        }
    }

    public void clearNotifications() {
        if (taskNotifier != null) {
            taskNotifier.clear();
        }
    }

    public class ContentChangeObserver extends ContentObserver {

        public ContentChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            scheduleSync(false);
        }
    }

    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            final boolean cleartext = (boolean) (((Object[]) message.obj)[0]);
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            synchronized (activeDownloads) {
                syncDownloads(cleartext);
                return true;
            }
        }
    };

    public final void removeDownload(long id) {
        DownloadInfo info = activeDownloads.get(id);
        // a running download (192) is marked as canceled (490)
        if (info.status == 192) {
            info.status = 490;
            if (taskQueue != null) {
                taskQueue.cancel(id);
            }
        }
        info.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        downloadNotifier.dismiss(id);
        storage.remove(id);
        activeDownloads.remove(info.id);
        if (!info.silent) {
            long duration = System.currentTimeMillis() - info.startTime;
            EventReporter.reportDetail(context, id, info.status, info.taskQueue, info.storage,
                    info.title, info.description, duration, info.destination, info.mimeType, info.pendingTasks);
        }
    }

    public void setService(Service service) {
        this.service = service;
        if (downloadNotifier != null) {
            downloadNotifier.setService(service);
        }
    }

    public void scheduleSync(boolean clean) {
        handler.removeMessages(1);
        handler.obtainMessage(1, new Object[]{clean}).sendToTarget();
    }

    @VisibleForTesting
    public final synchronized void onDownloadStatus(DownloadInfo info, int pStatus) {

    }

    public final boolean isComplete(DownloadInfo info) {
        return info.status == 200 &&
                info.visibility == 1;
    }

    public final ExecutorService createExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(50, 50, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public final boolean syncDownloads(boolean cleartext) {
        boolean isActive = false;
        long time = storage.getTimestamp();
        Set<Long> idSet = new HashSet<>();
        for (int i = 0; i < activeDownloads.size(); i++) {
            idSet.add(activeDownloads.keyAt(i));
        }
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(DownloadUris.getContentUri(context), null, null, null, null);
        if (cursor == null) {
            return false;
        }
        long timeout = Long.MAX_VALUE;
        try {
            DownloadInfo.DeviceInfoCollector collector = new DownloadInfo.DeviceInfoCollector(contentResolver, cursor);
            int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndex);
                idSet.remove(id);
                DownloadInfo info = activeDownloads.get(id);
                if (info != null) {
                    collector.update(info);
                } else {
                    info = createDownload(collector, time);
                }
                if (info.deleted) {
                    contentResolver.delete(info.getUri(), null, null);
                    onDownloadStatus(info, 1);
                } else {
                    isActive |= info.update(executor, cleartext);
                    isActive |= info.update(taskNotifier);
                }
                final long currentTimeout = info.getTimeout(time);
                if (currentTimeout != Long.MAX_VALUE && currentTimeout != 0) {
                    timeout = Math.min(currentTimeout, timeout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // downloads no longer present in the provider
        for (long id : idSet) {
            removeDownload(id);
        }
        pendingTasks.clear();
        if (activeDownloads != null) {
            for (int i = 0; i < activeDownloads.size(); i++) {
                DownloadInfo task = activeDownloads.valueAt(i);
                if (!queuedIds.contains(task.id)) {
                    if (isComplete(task)) {
                        queuedIds.add(task.id);
                    }
                    pendingTasks.put(task.id, activeDownloads.get(task.id));
                }
            }
        }
        downloadNotifier.update(pendingTasks);
        if (timeout > 0 && timeout < Long.MAX_VALUE) {
            if (android.os.Build.VERSION.SDK_INT < 21) {
                final Intent intent = new Intent(DownloadActions.getAction(context.getPackageName()));
                intent.setClassName(context.getPackageName(), DownloadService.receiverClass().getName());
                intent.setPackage(context.getPackageName());

                AlarmManager alarmManager = (AlarmManager) service.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            time + timeout, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                            time + timeout, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));
                }
            } else {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JobInfo info = new JobInfo.Builder(2097408,
                        new ComponentName(context.getPackageName(),
                                DownloadService.jobClass().getName()))
                        .setMinimumLatency(timeout)
                        .build();
                if (jobScheduler != null) {
                    jobScheduler.schedule(info);
                }
            }
        }
        return isActive;
    }

}
