package org.adoto.xut.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.stats.upload.UploadTask;

/**
 * The user-tag upload as WorkManager runs it (the scheduler's long delays): one UploadTask over
 * the work's input; a failed upload is tried again on the work's back-off.
 */
public class AdotoUserTagWorker extends Worker {

    public AdotoUserTagWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Boolean.TRUE.equals(new UploadTask(getInputData()).upload()) ? Result.success() : Result.retry();
    }

    /** The same upload run on the scheduler's handler (its short delays), under the work's name. */
    public static final class u917u917u941u913u935u91au941u91b implements Runnable {
        public final String name;
        public final Data data;

        public u917u917u941u913u935u91au941u91b(String name, Data data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public void run() {
            new UploadTask(data).upload();
        }
    }
}
