package app.download;

/** Hears the bytes a download writes into its target file. */
public interface Fetcher {

    void onBytesWritten(String taskKey, String fileName, int count);

    void onWriteFailed(String taskKey, String fileName, int count);
}
