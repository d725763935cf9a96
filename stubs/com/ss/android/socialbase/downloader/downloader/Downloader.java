// Stand-in for the downloader library's entry point com.ss.android.socialbase.downloader.downloader.Downloader
// (not in the project). It keeps the tasks by id and really downloads: download(info) fetches the
// info's url over HTTP on an IO thread into savePath/name, counting bytes and moving the status
// (1 pending, 2 prepare, 4 downloading, -3 succeeded, -1 failed, -2 paused, -4 canceled), and
// tells the task's listeners on the main thread.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Downloader {
    private static volatile Downloader instance;

    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, List<IDownloadListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IReserveWifiStatusListener reserveWifiStatusListener;
    private final Map<Integer, IDownloadFileUriProvider> fileUriProviders = new ConcurrentHashMap<>();
    private final Map<Integer, IDownloadNotificationEventListener> notificationEventListeners = new ConcurrentHashMap<>();

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    DownloadComponentManager.setAppContext(context);
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    /** Adds the task (or takes up the one with its id) and starts it; returns its id. */
    public int download(DownloadInfo info) {
        DownloadInfo known = infos.get(info.getId());
        if (known != null && known != info && !known.isDownloadOverStatus() && known.getStatus() != -2) {
            return known.getId();
        }
        infos.put(info.getId(), info);
        info.setStatus(1);
        notify(info, 1, null);
        DownloadComponentManager.submitIOTask(() -> run(info));
        return info.getId();
    }

    private void run(DownloadInfo info) {
        HttpURLConnection connection = null;
        try {
            if (!advance(info, 1, 2)) {
                return;
            }
            notify(info, 2, null);
            File dir = new File(info.getSavePath());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new BaseException(1030, "cannot create " + dir);
            }
            File target = new File(dir, info.getName());
            long offset = target.exists() && info.getCurBytes() > 0 ? target.length() : 0;
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new BaseException(1004, "http status " + code);
            }
            if (code == 200) {
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            info.setTotalBytes(length < 0 ? -1 : offset + length);
            info.setCurBytes(offset);
            if (info.getMimeType() == null) {
                info.setMimeType(connection.getContentType());
            }
            if (!advance(info, 2, 4)) {
                return;
            }
            info.updateDownloadTime();
            notify(info, 4, null);
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(target, offset > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (info.getStatus() != 4) {
                        info.updateDownloadTime();
                        return;
                    }
                    out.write(buf, 0, n);
                    info.setCurBytes(info.getCurBytes() + n);
                    notify(info, 5, null);
                }
            }
            if (info.getTotalBytes() < 0) {
                info.setTotalBytes(info.getCurBytes());
            }
            info.updateDownloadTime();
            if (info.getCurBytes() != info.getTotalBytes()) {
                throw new BaseException(1027, "got " + info.getCurBytes() + " of " + info.getTotalBytes());
            }
            info.setStatus(-3);
            notify(info, -3, null);
        } catch (BaseException e) {
            fail(info, e);
        } catch (Throwable t) {
            fail(info, new BaseException(1000, t));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Moves the task on to its next state unless a pause or cancel came first. */
    private static boolean advance(DownloadInfo info, int from, int to) {
        synchronized (info) {
            if (info.getStatus() != from) {
                return false;
            }
            info.setStatus(to);
            return true;
        }
    }

    private void fail(DownloadInfo info, BaseException e) {
        if (info.getStatus() == -2 || info.getStatus() == -4) {
            return;
        }
        info.setStatus(-1);
        notify(info, -1, e);
    }

    private void notify(DownloadInfo info, int event, BaseException e) {
        List<IDownloadListener> list = listeners.get(info.getId());
        if (list == null || list.isEmpty()) {
            return;
        }
        List<IDownloadListener> copy = new ArrayList<>(list);
        mainHandler.post(() -> {
            for (IDownloadListener l : copy) {
                switch (event) {
                    case 1: l.onPrepare(info); break;
                    case 4: l.onStart(info); break;
                    case 5: l.onProgress(info); break;
                    case -3: l.onSuccessed(info); break;
                    case -1: l.onFailed(info, e); break;
                    case -2: l.onPause(info); break;
                    case -4: l.onCanceled(info); break;
                    default: break;
                }
            }
        });
    }

    public DownloadInfo getDownloadInfo(int id) {
        return infos.get(id);
    }

    public DownloadInfo getDownloadInfo(String url, String savePath) {
        for (DownloadInfo info : infos.values()) {
            if (url != null && url.equals(info.getUrl())
                    && (savePath == null || savePath.equals(info.getSavePath()))) {
                return info;
            }
        }
        return null;
    }

    public List<DownloadInfo> getSuccessedDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if (info.getStatus() == -3 && mimeType != null && mimeType.equals(info.getMimeType())) {
                result.add(info);
            }
        }
        return result;
    }

    public void setMainThreadListener(int id, IDownloadListener listener) {
        setMainThreadListener(id, listener, true);
    }

    public void setMainThreadListener(int id, IDownloadListener listener, boolean replaceOthers) {
        if (listener == null) {
            return;
        }
        List<IDownloadListener> list = listeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (replaceOthers) {
            list.clear();
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeTaskMainListener(int id) {
        listeners.remove(id);
    }

    /** A task the downloader still holds that has not succeeded or been canceled: paused, failed or
     *  under way (one under way goes on by itself). */
    public boolean canResume(int id) {
        DownloadInfo info = infos.get(id);
        return info != null && (info.getStatus() == -2 || info.getStatus() == -1 || DownloadStatus.isDownloading(info.getStatus()));
    }

    public void pause(int id) {
        DownloadInfo info = infos.get(id);
        if (info != null && !info.isDownloadOverStatus()) {
            synchronized (info) {
                info.setStatus(-2);
            }
            notify(info, -2, null);
        }
    }

    public void resume(int id) {
        DownloadInfo info = infos.get(id);
        if (info != null && (info.getStatus() == -2 || info.getStatus() == -1)) {
            download(info);
        }
    }

    public void restart(int id) {
        DownloadInfo info = infos.get(id);
        if (info != null && info.getStatus() != 4) {
            deleteFile(info);
            info.setCurBytes(0);
            download(info);
        }
    }

    public void cancel(int id) {
        cancel(id, true);
    }

    public void cancel(int id, boolean deleteFile) {
        DownloadInfo info = infos.get(id);
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.setStatus(-4);
        }
        if (deleteFile) {
            deleteFile(info);
        }
        notify(info, -4, null);
    }

    public void clearDownloadData(int id) {
        DownloadInfo info = infos.remove(id);
        listeners.remove(id);
        if (info != null) {
            deleteFile(info);
        }
    }

    public boolean isDownloadSuccessAndFileNotExist(DownloadInfo info) {
        if (info == null || info.getStatus() != -3) {
            return false;
        }
        String path = info.getTargetFilePath();
        return path == null || !new File(path).exists();
    }

    private static void deleteFile(DownloadInfo info) {
        String path = info.getTargetFilePath();
        if (path != null) {
            new File(path).delete();
        }
    }

    public void setReserveWifiStatusListener(IReserveWifiStatusListener listener) {
        reserveWifiStatusListener = listener;
    }

    public IReserveWifiStatusListener getReserveWifiStatusListener() {
        return reserveWifiStatusListener;
    }

    public void setDownloadNotificationEventListener(int id, IDownloadNotificationEventListener listener) {
        if (listener == null) {
            notificationEventListeners.remove(id);
        } else {
            notificationEventListeners.put(id, listener);
        }
    }

    public IDownloadNotificationEventListener getDownloadNotificationEventListener(int id) {
        return notificationEventListeners.get(id);
    }

    public void setDownloadFileUriProvider(int id, IDownloadFileUriProvider provider) {
        if (provider == null) {
            fileUriProviders.remove(id);
        } else {
            fileUriProviders.put(id, provider);
        }
    }

    public IDownloadFileUriProvider getDownloadFileUriProvider(int id) {
        return fileUriProviders.get(id);
    }

    /** Starts again the failed tasks whose mime type is one of the given ones. */
    public void restartAllFailedDownloadTasks(List<String> mimeTypes) {
        for (DownloadInfo info : infos.values()) {
            if (info.getStatus() == -1 && mimeTypes != null && mimeTypes.contains(info.getMimeType())) {
                download(info);
            }
        }
    }

    public List<DownloadInfo> getAllDownloadInfo() {
        return new ArrayList<>(infos.values());
    }

    /** Keeps (or replaces) a task's info without starting it. */
    public boolean putDownloadInfo(DownloadInfo info) {
        infos.put(info.getId(), info);
        return true;
    }
}
