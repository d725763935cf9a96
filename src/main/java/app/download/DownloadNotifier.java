package app.download;

import android.app.Service;

import androidx.collection.LongSparseArray;

import com.syrenor.downloadlibrary.DownloadInfo;

/** Keeps the notifications of the downloads the service runs in step with their state. */
public class DownloadNotifier {

    private Service service;
    private final TaskStorage storage;
    private final TaskNotifier notifier;

    public DownloadNotifier(Service service, TaskStorage storage, TaskNotifier notifier) {
        this.service = service;
        this.storage = storage;
        this.notifier = notifier;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void dismiss(long id) {
        notifier.dismiss(id);
    }

    /** Running downloads show their progress, finished visible ones a full bar; the rest none. */
    public void update(LongSparseArray<DownloadInfo> downloads) {
        for (int i = 0; i < downloads.size(); i++) {
            DownloadInfo info = downloads.valueAt(i);
            if (info.status == DownloadInfo.STATUS_RUNNING) {
                long done = storage.getBytes(info.id);
                int progress = info.description > 0 ? (int) (done * 100 / info.description) : -1;
                notifier.show(info.id, info.taskQueue, progress);
            } else if (info.status == DownloadInfo.STATUS_SUCCESS && info.visibility == 1) {
                notifier.show(info.id, info.taskQueue, 100);
            } else {
                notifier.dismiss(info.id);
            }
        }
    }
}
