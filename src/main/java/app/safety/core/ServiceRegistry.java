package app.safety.core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import hera.util.IoUtils;

/**
 * File helpers of the cloud configuration's file cache: deleting a file (or a directory with what
 * it holds) and closing a stream quietly.
 */
public final class ServiceRegistry {

    public static final class AdEventRecorder {

        public static boolean delete(File file) {
            try {
                IoUtils.deleteRecursively(file);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public static final class StreamCloser {

        public static void close(Closeable closeable) {
            IoUtils.closeQuietly(closeable);
        }
    }
}
