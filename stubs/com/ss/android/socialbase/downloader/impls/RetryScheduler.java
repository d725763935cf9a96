// Stand-in for the downloader's retry scheduler com.ss.android.socialbase.downloader.impls.RetryScheduler
// (not in the project). A failed task, or one paused to wait for wifi, is handed to the project's
// RetryJobSchedulerService with a growing delay (30 s, 60 s, 120 s) at most MAX_RETRY times;
// when the job fires, the task is resumed if it still can be.
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.appdownloader.RetryJobSchedulerService;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RetryScheduler {
    public static final int MAX_RETRY = 3;
    public static final long BASE_DELAY_MS = 30_000L;

    private static final RetryScheduler INSTANCE = new RetryScheduler();
    private final Map<Integer, Integer> retries = new ConcurrentHashMap<>();

    public static RetryScheduler getInstance() {
        return INSTANCE;
    }

    public void tryStartScheduleRetry(DownloadInfo info) {
        if (info == null || (info.getStatus() != -1 && !info.isPauseReserveOnWifi())) {
            return;
        }
        int count = retries.getOrDefault(info.getId(), 0);
        if (count >= MAX_RETRY) {
            return;
        }
        boolean requireWifi = info.isOnlyWifi() || info.isPauseReserveOnWifi();
        RetryJobSchedulerService.scheduleJob(info, BASE_DELAY_MS << count, requireWifi, requireWifi ? 1 : 2);
    }

    public void doSchedulerRetry(int downloadId) {
        Downloader downloader = Downloader.getInstance(DownloadComponentManager.getAppContext());
        if (!downloader.canResume(downloadId)) {
            return;
        }
        retries.merge(downloadId, 1, Integer::sum);
        downloader.resume(downloadId);
    }

    public void clear(int downloadId) {
        retries.remove(downloadId);
    }
}
