package app.download;

import app.task.TaskParcel;

/** Hears what happens to downloads: the receiver hands each broadcast on to the listeners. */
public interface DownloadListener {

    void pause(TaskParcel task);

    void resume(TaskParcel task);

    void cancel(TaskParcel task);

    void retry(TaskParcel task);

    void remove(TaskParcel task);

    void complete(TaskParcel task);

    void resume(long id);

    void remove(long id);

    void cancel(long id);
}
