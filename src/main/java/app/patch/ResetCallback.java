/*
 * Runs after a download task finishes and clears the holder's single task slot only if it still
 * holds this task, so checkPatch can start another download.
 */
package app.patch;

import tasks.BackgroundTask;
import tasks.ResultCallback;

public class ResetCallback implements ResultCallback {
  public final PrefsStore.DownloadHolder holder;
  public final PrefsStore.DownloadTask task;

  public ResetCallback(PrefsStore.DownloadHolder holder, PrefsStore.DownloadTask task) {
    this.holder = holder;
    this.task = task;
  }

  @Override public Object onResult(BackgroundTask completedTask) {
    holder.taskRef.compareAndSet(task, null);
    return null;
  }
}
