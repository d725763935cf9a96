package hera.util;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The crash handler's helpers: this run's session id, how a report was made (its mode), the
 * report's message, the process's state and network type, and digests of the app's signature
 * and apk.
 */
public final class CrashLogManager {

    /** FIRST: a crash that ends the process; SECOND: a caught error reported in the background; THIRD: an error the app reports itself. */
    public enum Mode {
        FIRST,
        SECOND,
        THIRD
    }

    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static void writeFile(byte[] data, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    // The report's message names the package and how the report was made.
    public static String buildMessage(String packageName, Mode mode) {
        return packageName + " " + mode.name().toLowerCase();
    }

    // The process's memory at the time: used, free and most it may take, in kB.
    public static String getStatusString() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return (used >> 10) + "/" + (runtime.freeMemory() >> 10) + "/" + (runtime.maxMemory() >> 10);
    }

    // The active network's type (ConnectivityManager.TYPE_*), -1 when there is none.
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String md5(String text) {
        return IoUtils.digest(text);
    }

    public static String md5(File file) {
        return IoUtils.fileDigest(file);
    }

    // The first signature's bytes as text (hex), which md5 then digests.
    public static String getSignature(Signature[] signatures) {
        return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
    }
}
