package app.net.http2;

/**
 * Told how far an upload of a file has got.
 */
public interface ProgressListener {

    void onProgress(String filePath, long total, long current);
}
