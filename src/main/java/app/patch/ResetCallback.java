/*
 * Clears the holder's download slot when the background task ends, but only if the slot still
 * holds this task, so a newer task stays in place.
 */
package app.patch;

import bolts.Continuation;
import bolts.Task;

public class ResetCallback implements Continuation<Object, Object> {
  public final PrefsStore.DownloadHolder holder;
  public final PrefsStore.DownloadTask task;

  public ResetCallback(PrefsStore.DownloadHolder holder, PrefsStore.DownloadTask task) {
    this.holder = holder;
    this.task = task;
  }

  @Override public Object then(Task<Object> completedTask) {
    holder.taskRef.compareAndSet(task, null);
    return null;
  }
}
