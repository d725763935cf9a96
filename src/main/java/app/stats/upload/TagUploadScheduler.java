/*
 * Schedules a single pending run of AdotoUserTagWorker with the given input data, choosing the
 * mechanism by delay. Delays under 900000 ms (fifteen minutes) are posted to a handler on a shared
 * worker thread, replacing any earlier post. Longer delays become a network-constrained one-time
 * WorkManager request under a unique name. Failures while enqueuing are reported through
 * EventLogger instead of being thrown.
 */
package app.stats.upload;

import android.os.Bundle;
import android.os.Handler;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.adoto.xut.core.AdotoUserTagWorker;

import app.main.module.codec.StringDecoder;
import app.stats.events.EventLogger;

import apk.channel.reader.AppContext;
import apk.channel.reader.util.WorkerThreadHolder;

public class TagUploadScheduler {
    /**
     * This handler is shared across calls, and its looper comes from the holder's worker thread,
     * so posted runnables execute there and not on the caller's thread.
     */
    public static Handler handler = new Handler(WorkerThreadHolder.getHandlerThread().getLooper());

    public static void schedule(Data data, long delayMillis) {
        // Short delays run on the handler, longer ones go through WorkManager.
        if (delayMillis < 900000L) {
            // Clears every pending callback so only the latest short-delay request stays queued.
            // For example, two calls 5 s apart, each with 60000 ms, leave just the second.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new AdotoUserTagWorker.u917u917u941u913u935u91au941u91b(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data), delayMillis);
        } else {
            // Only a connected network is required; battery, charging and storage conditions are
            // explicitly turned off.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .setRequiresStorageNotLow(false)
                    .build();
            try {
                // Cancels the earlier unique work first, so the KEEP policy below finds nothing
                // pending and the new data and delay take effect.
                WorkManager.getInstance(AppContext.getContext())
                        .cancelUniqueWork(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // Failed runs retry with a linear backoff in 10-second steps.
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdotoUserTagWorker.class)
                        .setInputData(data)
                        .setConstraints(constraints)
                        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                        .build();
                WorkManager.getInstance(AppContext.getContext())
                        .enqueueUniqueWork(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                ExistingWorkPolicy.KEEP, request);
            } catch (Exception e) {
                // Any exception from getting or using WorkManager ends here and is logged as an
                // event with its message, not rethrown.
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                bundle.putString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), e.getMessage());
                EventLogger.dispatch(84037493, bundle, true);
            }
        }
    }
}
