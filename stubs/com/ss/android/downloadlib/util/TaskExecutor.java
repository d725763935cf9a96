// Stand-in for the ad download library's async task runner (not in the project): runs the task on
// the shared pool, so tasks do not wait on each other.
package com.ss.android.downloadlib.util;

import android.os.AsyncTask;

public class TaskExecutor {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (task != null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }
}
