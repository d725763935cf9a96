package app.util.stream;

import java.io.Closeable;

/**
 * Closes a stream, ignoring null and any error on closing.
 */
public final class StreamCloser {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
