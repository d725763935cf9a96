/*
 * Retries downloads later through the platform JobScheduler, with the download id serving as the
 * job id. scheduleJob cancels any pending job for that id and schedules a new one whose latency,
 * network type and deadline depend on the wifi requirement and an access status, and cancelJob
 * removes it. When the system runs the job, onStartJob hands the id to RetryScheduler and reports
 * the work as finished at once. Both static methods need DownloadComponentManager's app context,
 * which onCreate also sets, and return without effect when it is null.
 */
package com.ss.android.socialbase.appdownloader;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.IReserveWifiStatusListener;
import com.ss.android.socialbase.downloader.impls.RetryScheduler;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import app.main.module.codec.StringDecoder;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RetryJobSchedulerService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service as the shared app context before any job callback runs.
        DownloadComponentManager.setAppContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        // When the downloader is configured not to auto-reboot its service, START_NOT_STICKY stops
        // the system from recreating it after the process is killed; otherwise the platform
        // default result is kept.
        return DownloadComponentManager.notAutoRebootService() ? Service.START_NOT_STICKY : res;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            int jobId = params.getJobId();
            Logger.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jobId);
            RetryScheduler.getInstance().doSchedulerRetry(jobId);
        }
        // Returning false tells JobScheduler that no work is still running for this job, so it is
        // released immediately; a null params is ignored.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job it stops early.
        return false;
    }

    public static void cancelJob(int downloadId){
        Context context = DownloadComponentManager.getAppContext();
        if (context == null) {
            return;
        }
        try {
            // Lookup and cancel failures are caught and printed, so callers never see an
            // exception.
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jobScheduler == null) {
                return;
            }
            jobScheduler.cancel(downloadId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void scheduleJob(DownloadInfo downloadInfo, long delayTime, boolean requireWifi, int shceculerAccessStatus) {
        if (downloadInfo == null) {
            return;
        }

        // A zero or negative delay means no retry is scheduled at all.
        if (delayTime <= 0) {
            return;
        }

        Context context = DownloadComponentManager.getAppContext();

        if (context == null) {
            return;
        }

        // A download paused to wait for wifi reports one status change to the reserve-wifi
        // listener before scheduling, and another only after a successful schedule.
        if (downloadInfo.isPauseReserveOnWifi()) {
            IReserveWifiStatusListener iReserveWifiStatusListener = Downloader.getInstance(DownloadComponentManager.getAppContext()).getReserveWifiStatusListener();
            if (iReserveWifiStatusListener != null) {
                iReserveWifiStatusListener.onStatusChanged(downloadInfo, 2, 3);
            }
        }

        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jobScheduler == null) {
                return;
            }
            try {
                // Dropping any earlier job with the same id first keeps one pending retry per
                // download; a failure here does not stop the new schedule.
                jobScheduler.cancel(downloadInfo.getId());
            } catch (Throwable t) {
                t.printStackTrace();
            }

            int delayType = 0;
            long delayWithLimitation = 0;
            // Example: status 0, or requireWifi with status 1, gives a 1000 ms minimum latency and
            // no deadline, so the job waits only for its network constraint. Example: delayTime
            // 5000 with status 1 and no wifi requirement gives a 5000 ms latency and a 65000 ms
            // deadline, so the job runs within a minute after the delay even if its constraints
            // are unmet.
            if (shceculerAccessStatus == 0 ||
                    (requireWifi && shceculerAccessStatus != 2)) {
                delayType = 1;
            } else {
                delayWithLimitation = delayTime + 60000;
            }

            // requireWifi maps to an unmetered network, and to any network otherwise; charging and
            // idle are never required.
            JobInfo.Builder builder = new JobInfo.Builder(downloadInfo.getId(),
                    new ComponentName(context.getPackageName(), RetryJobSchedulerService.class.getName()))
                    .setMinimumLatency(delayType == 1 ? 1000 : delayTime)
                    .setRequiredNetworkType(requireWifi ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false);
            if (delayWithLimitation > 0) {
                builder.setOverrideDeadline(delayWithLimitation);
            }
            // schedule returns a positive value on success and 0 on failure; only failures are
            // logged, together with the result.
            int scheduleRes = jobScheduler.schedule(builder.build());
            if (scheduleRes > 0 && downloadInfo.isPauseReserveOnWifi()) {
                IReserveWifiStatusListener iReserveWifiStatusListener = Downloader.getInstance(DownloadComponentManager.getAppContext()).getReserveWifiStatusListener();
                if (iReserveWifiStatusListener != null) {
                    iReserveWifiStatusListener.onStatusChanged(downloadInfo, 3, 3);
                }
            }
            if (scheduleRes <= 0) {
                Logger.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + scheduleRes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
