package app.batch;

/** A batch uploader's settings: the name of its worker thread, the file it keeps its records in and its retry limit. */
public abstract class PrefsStore {
    public abstract String getThreadName();

    public abstract String getFileName();

    public abstract int getRetryLimit();
}
