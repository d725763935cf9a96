package app.download;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import app.main.module.codec.StringDecoder;
import app.cache.model.CodecHolder;
import app.cache.model.util.UrlUtils;
import app.service.DownloadService;
import app.task.TaskParcel;
import app.download.service.DeviceInfoCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadStore {

    public static final String ID_COLUMN;
    public static final String TITLE_COLUMN;
    public static final String STATUS_COLUMN;
    public static final String[] PROJECTION;
    public static DownloadStore instance = null;

    public String packageName;
    public Context context;
    public ContentResolver resolver;

    public boolean visible = true;
    public StringResources resources;
    public TaskState taskState;
    public UploadTracker uploadTracker;
    public TaskQueue taskQueue;
    public Uri baseUri = null;
    public List<DownloadListener> requests = new ArrayList<>();
    public Map<Long, List<DownloadListener>> requestsById = new HashMap<>();
    public DeviceInfoCollector receiver;
    public boolean registered = false;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ID_COLUMN = StringDecoder.decode(new byte[]{}, new byte[]{});
        TITLE_COLUMN = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        STATUS_COLUMN = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PROJECTION = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
    }

    public DownloadStore(Context context, String packageName) {
        this.receiver = new DeviceInfoCollector();
        // The receiver built here is never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    DownloadStore.this.startService(true, true);
                }
            }
        };
        this.packageName = packageName;
        this.context = context.getApplicationContext();
        this.resolver = this.context.getContentResolver();
        this.baseUri = DownloadUris.getContentUri(this.context);
        TrustAllManager.install();
    }

    public static synchronized DownloadStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadStore(context, context.getPackageName());
        }

        return instance;
    }

    public static boolean isServiceRunning(String className, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager == null) {
                return false;
            } else {
                Iterator<ActivityManager.RunningServiceInfo> iterator = manager.getRunningServices(100).iterator();

                ActivityManager.RunningServiceInfo info;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    info = iterator.next();
                } while (!info.service.getClassName().equals(className));

                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static Long getSizeLimit(Context context) {
        return 4294967296L;
    }

    public long insert(DownloadRequest request) {
        try {
            this.visible = request.isVisible();
            ContentValues values = request.toContentValues(this.packageName);
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), values);
            if (uri == null) {
                return -1L;
            } else {
                long id = Long.parseLong(uri.getLastPathSegment());
                if (DownloadRequest.getFallback(request) != null) {
                    this.addRequestById(id, DownloadRequest.getFallback(request));
                }

                return id;
            }
        } catch (Exception e) {
            return -1L;
        }
    }

    public long insert(TaskParcel parcel) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(parcel, false));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public long insert(TaskParcel parcel, boolean flag) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(parcel, flag));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public long insert(File file) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(file, "", 0, false));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public long insert(File file, boolean flag) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(file, "", 0, flag));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public long insert(File file, String tag, int code) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(file, tag, code, false));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public long insert(File file, String tag, int code, boolean flag) {
        if (this.resolver != null) {
            Uri uri = this.resolver.insert(DownloadUris.getContentUri(this.context), this.toContentValues(file, tag, code, flag));
            return uri == null ? -1L : Long.parseLong(uri.getLastPathSegment());
        } else {
            return -1L;
        }
    }

    public Cursor query(DownloadStore.ActionConstants constants) {
        Cursor cursor = constants.query(this.resolver, PROJECTION, this.baseUri);
        return cursor == null ? null : new DownloadStore.DownloadCursor(cursor, this.baseUri);
    }

    public TaskState getTaskState() {
        return this.taskState;
    }

    public UploadTracker getUploadTracker() {
        return this.uploadTracker;
    }

    public Map<Long, List<DownloadListener>> getRequestsById() {
        return this.requestsById;
    }

    public int updateFlags(boolean flag, long... ids) {
        if (ids != null && ids.length != 0) {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(1));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(flag));
            return ids.length == 1 ? this.resolver.update(ContentUris.withAppendedId(this.baseUri, ids[0]), values, null, null) : this.resolver.update(this.baseUri, values, idSelection(ids), idArgs(ids));
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int updateFlags(long... ids) {
        return this.updateFlags(false, ids);
    }

    public void startService(boolean onlyIfFinished, boolean foreground) {
        this.startService(onlyIfFinished, foreground, 0);
    }

    public void startService(boolean onlyIfFinished, boolean foreground, int key) {
        if (!onlyIfFinished || this.hasFinishedDownloads()) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (isServiceRunning(DownloadService.serviceClass().getName(), this.context)) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName(this.context.getPackageName(), DownloadService.serviceClass().getName());
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), foreground);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                        intent.setPackage(this.context.getPackageName());
                        this.context.startForegroundService(intent);
                    } catch (Exception e) {
                    }
                } else if (this.hasPendingDownloads()) {
                    Intent intent = new Intent();
                    intent.setClassName(this.context.getPackageName(), DownloadService.serviceClass().getName());
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), foreground);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                    intent.setPackage(this.context.getPackageName());
                    this.context.startForegroundService(intent);
                    JobScheduler scheduler = (JobScheduler) this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JobInfo pendingJob = scheduler.getPendingJob(2097187);
                    if (pendingJob != null) {
                        scheduler.cancel(2097187);
                    }
                } else {
                    this.scheduleJob(this.context, foreground, key);
                }
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(this.context.getPackageName(), DownloadService.serviceClass().getName());
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), foreground);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                    intent.setPackage(this.context.getPackageName());
                    this.context.startService(intent);
                } catch (Exception e) {
                }
            }

        }
    }

    @VisibleForTesting
    public int update(long id, ContentValues values) {
        return this.resolver.update(ContentUris.withAppendedId(this.baseUri, id), values, null, null);
    }

    public static String idSelection(long[] ids) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (int i = 0; i < ids.length; ++i) {
            if (i > 0) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            builder.append(ID_COLUMN);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder.toString();
    }

    public static String[] idArgs(long[] ids) {
        String[] args = new String[ids.length];

        for (int i = 0; i < ids.length; ++i) {
            args[i] = Long.toString(ids[i]);
        }

        return args;
    }

    public final ContentValues toContentValues(TaskParcel parcel, boolean flag) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(6));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.title);
        // Falls back to the title when the parcel has no url
        values.put(TITLE_COLUMN, TextUtils.isEmpty(parcel.url) ? parcel.title : parcel.url);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.slotType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.visible);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true));
        values.put(STATUS_COLUMN, Integer.valueOf(200));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(false));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(parcel.sizeMin));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(parcel.sizeMax));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(0));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.adType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.extraData);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(parcel.weight));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.placement);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(parcel.enabled));
        if (!TextUtils.isEmpty(parcel.tag)) {
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parcel.tag);
        }

        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(flag));
        return values;
    }

    public final ContentValues toContentValues(File file, String tag, int code, boolean flag) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(6));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getParent());
        values.put(TITLE_COLUMN, file.getName());
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(false));
        values.put(STATUS_COLUMN, Integer.valueOf(200));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(false));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(file.length()));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(file.length()));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(file.lastModified()));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(0));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Md5Hasher.hash(file.getAbsolutePath()));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(code));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(flag));
        return values;
    }

    public void clearFileInfo(long id) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.resolver.update(this.baseUri, values, idSelection(new long[]{id}), idArgs(new long[]{id}));
    }

    public TaskQueue getTaskQueue() {
        return this.taskQueue;
    }

    public synchronized void addRequestById(long id, DownloadListener listener) {
        if (id < 0L) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.registerReceiver();
            if (!this.requestsById.containsKey(id)) {
                this.requestsById.put(id, new ArrayList<>());
            }

            if (!this.requestsById.get(id).contains(listener)) {
                this.requestsById.get(id).add(listener);
            }

        }
    }

    public List<DownloadListener> getRequests() {
        return this.requests;
    }

    public synchronized void addRequest(DownloadListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.registerReceiver();
            if (!this.requests.contains(listener)) {
                this.requests.add(listener);
            }

        }
    }

    public final void registerReceiver() {
        synchronized (DownloadStore.class) {
            if (!this.registered) {
                this.registered = true;

                try {
                    this.context.registerReceiver(this.receiver, this.receiver.createIntentFilter());
                } catch (Exception e) {
                }
            }

        }
    }

    @TargetApi(24)
    public final void scheduleJob(Context context, boolean foreground, int key) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (scheduler.getPendingJob(2097187) == null) {
            try {
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), foreground);
                extras.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                ComponentName component = new ComponentName(context.getPackageName(), DownloadService.jobClass().getName());
                JobInfo.Builder builder = (new JobInfo.Builder(2097187, component)).setMinimumLatency(0L).setOverrideDeadline(30000L).setRequiredNetworkType(0).setRequiresCharging(false).setRequiresDeviceIdle(false).setExtras(extras);
                scheduler.schedule(builder.build());
            } catch (Exception e) {
            }

        }
    }

    public StringResources getResources() {
        return this.resources;
    }

    public boolean hasPendingDownloads() {
        if (this.taskState != null && this.taskState.notification != null && this.taskState.notificationId != -1) {
            return true;
        } else {
            Cursor cursor = this.resolver.query(this.baseUri, null, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cursor == null) {
                return false;
            } else {
                boolean found = false;

                // Looks for a row whose status is neither of the two checked kinds
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndex(STATUS_COLUMN));
                    if (!DownloadUris.isKnownStatus(status) && !DownloadUris.isActive(status)) {
                        found = true;
                        break;
                    }
                }

                cursor.close();
                return found;
            }
        }
    }

    public boolean hasFinishedDownloads() {
        Cursor cursor = this.resolver.query(this.baseUri, null, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cursor == null) {
            return false;
        } else {
            boolean found = false;

            while (cursor.moveToNext()) {
                if (DownloadUris.isDone(cursor.getInt(cursor.getColumnIndex(STATUS_COLUMN)))) {
                    found = true;
                    break;
                }
            }

            cursor.close();
            return found;
        }
    }

    public static class TaskState {
        public int serviceType;
        public Class serviceClass;
        public int notificationId;
        public Notification notification;
    }

    public static class DownloadCursor extends CursorWrapper {
        public Uri baseUri;

        public DownloadCursor(Cursor cursor, Uri baseUri) {
            super(cursor);
            this.baseUri = baseUri;
        }

        public final String getUriString() {
            long destination = this.getLong(this.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            Uri uri;
            if (destination != 4L && destination != 5L && destination != 6L) {
                long id = this.getLong(this.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                uri = ContentUris.withAppendedId(this.baseUri, id);
            } else {
                String path = this.getString(this.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (path == null) {
                    return null;
                }

                uri = Uri.fromFile(new File(path));
            }

            return uri.toString();
        }

        @Override
        public long getLong(int columnIndex) {
            if (this.getColumnName(columnIndex).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return this.toErrorCode(super.getInt(this.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            } else {
                return this.getColumnName(columnIndex).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? (long) this.toStatusFlag(super.getInt(this.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})))) : super.getLong(columnIndex);
            }
        }

        @Override
        public int getInt(int columnIndex) {
            return (int) this.getLong(columnIndex);
        }

        @Override
        public String getString(int columnIndex) {
            return this.getColumnName(columnIndex).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? this.getUriString() : super.getString(columnIndex);
        }

        // Maps a raw status code to a status flag
        public final int toStatusFlag(int status) {
            switch (status) {
                case 190:
                    return 1;
                case 198:
                    return 1006;
                case 192:
                    return 2;
                case 193:
                    return 4;
                case 194:
                    return 32;
                case 195:
                case 196:
                case 499:
                    return 64;
                case 200:
                    return 8;
                default:
                    assert DownloadUris.isKnownStatus(status);

                    return 16;
            }
        }

        public final long toErrorCode(int status) {
            switch (this.toStatusFlag(status)) {
                case 4:
                    return this.failureCode(status);
                case 16:
                    return this.httpErrorCode(status);
                case 32:
                    return 1L;
                case 64:
                    return 2L;
                case 1006:
                    return 1006L;
                default:
                    return 0L;
            }
        }

        public final long failureCode(int status) {
            switch (status) {
                case 198:
                    return 1006L;
                default:
                    return 4L;
            }
        }

        public final long httpErrorCode(int status) {
            if (400 <= status && status < 488) {
                return (long) status;
            } else if (500 <= status && status < 600) {
                return (long) status;
            } else {
                switch (status) {
                    case 199:
                        return 1007L;
                    case 404:
                    case 503:
                        return 1011L;
                    case 488:
                        return 1009L;
                    case 489:
                        return 1008L;
                    case 492:
                        return 1001L;
                    case 493:
                    case 494:
                    case 495:
                        return 1011L;
                    case 497:
                        return 1005L;
                    case 498:
                        return 1010L;
                    case 499:
                        return 1012L;
                    case 500:
                        return 1011L;
                    default:
                        return 1000L;
                }
            }
        }
    }

    public static class ActionConstants {
        public long[] ids = null;
        public Integer statusMask = null;
        public String sortColumn;
        public int sortDirection;
        public boolean includeHidden;

        public ActionConstants() {
            this.sortColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.sortDirection = 2;
            this.includeHidden = false;
        }

        public DownloadStore.ActionConstants setIds(long... ids) {
            this.ids = ids;
            return this;
        }

        public final String join(String separator, Iterable<String> parts) {
            StringBuilder builder = new StringBuilder();
            boolean first = true;

            String part;
            for (Iterator<String> iterator = parts.iterator(); iterator.hasNext(); builder.append(part)) {
                part = iterator.next();
                if (!first) {
                    builder.append(separator);
                }

                first = false;
            }

            return builder.toString();
        }

        public Cursor query(ContentResolver resolver, String[] projection, Uri uri) {
            List<String> clauses = new ArrayList<>();
            String[] selectionArgs = null;
            if (this.ids != null) {
                clauses.add(DownloadStore.idSelection(this.ids));
                selectionArgs = DownloadStore.idArgs(this.ids);
            }

            if (this.statusMask != null) {
                List<String> statusClauses = new ArrayList<>();
                if ((this.statusMask & 1) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 190));
                }

                if ((this.statusMask & 2) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 192));
                }

                if ((this.statusMask & 4) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 193));
                }

                if ((this.statusMask & 64) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 195));
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 196));
                }

                if ((this.statusMask & 32) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 194));
                }

                if ((this.statusMask & 8) != 0) {
                    statusClauses.add(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 200));
                }

                if ((this.statusMask & 16) != 0) {
                    StringBuilder range = new StringBuilder();
                    range.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 400));
                    range.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    range.append(this.formatSelection(StringDecoder.decode(new byte[]{}, new byte[]{}), 600));
                    range.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    statusClauses.add(range.toString());
                }

                clauses.add(this.join(StringDecoder.decode(new byte[]{}, new byte[]{}), statusClauses));
            }

            if (this.includeHidden) {
                clauses.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            clauses.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String selection = this.join(StringDecoder.decode(new byte[]{}, new byte[]{}), clauses);
            String direction = this.sortDirection == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            String sortOrder = this.sortColumn + ' ' + direction;
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        public final String formatSelection(String column, int value) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + column + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static class DownloadRequest {
        public Uri sourceUri;
        public Uri destinationUri;
        public List<Pair<String, String>> headers = new ArrayList<>();
        public CharSequence title;
        public CharSequence description;
        public String mimeType;
        public boolean allowedOverMetered = true;
        public boolean allowedOverRoaming = true;
        public boolean destinationPublic = false;
        public int networkTypes = 1;
        public DownloadListener fallback;
        public boolean visible = true;
        public long totalBytes = -1L;
        public int mediaType = 0;
        public String extra = "";
        public String note = "";
        public String tag = "";
        public String destinationPath;
        public String displayName;
        public boolean mediaScannable = false;
        public int priority;
        public int visibility = 2;

        public DownloadRequest(Uri uri) {
            if (uri == null) {
                throw new NullPointerException();
            } else {
                String scheme = uri.getScheme();
                if (scheme != null && (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    this.sourceUri = uri;
                } else {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
                }
            }
        }

        public static DownloadListener getFallback(final DownloadStore.DownloadRequest request) {
            return request.fallback;
        }

        public DownloadStore.DownloadRequest setDestinationInExternalPublicDir(String directory, String fileName) {
            File dir = new File(directory);
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    throw new IllegalStateException(dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (!dir.mkdirs()) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}) + dir.getAbsolutePath());
            }

            this.setDestinationFile(dir, fileName);
            return this;
        }

        public DownloadStore.DownloadRequest setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DownloadStore.DownloadRequest setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public DownloadStore.DownloadRequest setNetworkTypes(int networkTypes) {
            this.networkTypes = networkTypes;
            return this;
        }

        public DownloadStore.DownloadRequest setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public DownloadStore.DownloadRequest setAllowedOverRoaming(boolean allowed) {
            this.allowedOverRoaming = allowed;
            return this;
        }

        public ContentValues toContentValues(String packageName) {
            ContentValues values = new ContentValues();
            assert this.sourceUri != null;

            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sourceUri.toString());
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            if (this.mediaScannable) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(5));
            } else {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(4));
            }

            if (this.destinationUri != null) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.destinationUri.toString());
            }

            // Media downloads get a directory of their own, named after the file
            if ((CodecHolder.instance.isMediaType(this.mimeType, "") || UrlUtils.containsMarker(this.sourceUri.toString()) || (this.destinationUri != null && UrlUtils.containsMarker(this.destinationUri.toString()))) && !TextUtils.isEmpty(this.destinationPath)) {
                int separatorIndex = this.destinationPath.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (separatorIndex > 0 && separatorIndex < this.destinationPath.length() - 1) {
                    String parent = this.destinationPath.substring(0, separatorIndex);
                    String name = this.destinationPath.substring(separatorIndex);
                    int extensionIndex = name.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (extensionIndex > 0 && extensionIndex < name.length()) {
                        String dirPath = parent + name.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                        File dir = new File(dirPath);
                        if (dir.exists()) {
                            dirPath = dirPath + System.currentTimeMillis();
                            dir = new File(dirPath);
                        }

                        dir.mkdir();
                        this.destinationPath = dirPath + name;
                    }
                }
            }

            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.destinationPath);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.displayName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(this.destinationPublic ? 0 : 2));

            if (!this.headers.isEmpty()) {
                this.putHeaders(values);
            }

            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.title);
            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.description);
            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.mimeType);
            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.extra);
            this.putIfNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}), this.note);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(this.networkTypes));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(this.visibility));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(this.allowedOverMetered));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(this.allowedOverRoaming));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(this.totalBytes));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(190));
            if (this.priority > 0) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(this.priority));
            }

            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(this.mediaType));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(false));
            if (!TextUtils.isEmpty(this.tag)) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.tag);
            }

            return values;
        }

        public final void putHeaders(ContentValues values) {
            int index = 0;
            Iterator<Pair<String, String>> iterator = this.headers.iterator();

            while (iterator.hasNext()) {
                Pair<String, String> header = iterator.next();
                String line = (String) header.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + (String) header.second;
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + index, line);
                ++index;
            }

        }

        public final void putIfNotNull(ContentValues values, String key, Object value) {
            if (value != null) {
                values.put(key, value.toString());
            }

        }

        public final void setDestinationFile(File dir, String fileName) {
            if (fileName == null) {
                this.destinationUri = null;
            } else {
                this.destinationUri = Uri.withAppendedPath(Uri.fromFile(dir), fileName);
                this.destinationPath = dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
            }

        }

        public boolean isVisible() {
            return this.visible;
        }
    }
}
