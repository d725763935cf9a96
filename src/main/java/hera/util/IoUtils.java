/*
 * Stream and file helpers built on plain java.io, plus MD5 digests as lowercase hex. copyFile
 * makes the target's parent directory, opens the output and hands copy a fresh input stream; copy
 * closes that input and copyFile closes the output. digest and fileDigest both get a MessageDigest
 * from md5() and turn its bytes into text through hex().
 */
package hera.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stream and file helpers of the crash reports, and the MD5 digests that tell report entries apart.
 */
public final class IoUtils {

    /**
     * Null is accepted and ignored, and an IOException from close is dropped, so this can be
     * called from finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    // Copies the whole input, then closes it; the output stays open.
    public static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            // read returns -1 only at the end of the stream, and only the n bytes read are
            // written. For a 10000-byte input the loop writes 8192 bytes, then 1808.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        } finally {
            // Closing here in finally closes the input also when reading or writing throws.
            closeQuietly(in);
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(to);
        try {
            // If opening from throws, copy never runs and the finally still closes out.
            copy(new FileInputStream(from), out);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Children are removed first because File.delete removes only an empty directory. A file that
     * does not exist is no error.
     */
    public static void deleteRecursively(File file) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /**
     * UTF-8 is named so the same text gives the same digest whatever the platform's default
     * charset.
     */
    public static String digest(String text) {
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String digest(byte[] data) {
        MessageDigest md5 = md5();
        return hex(md5.digest(data));
    }

    public static String fileDigest(File file) {
        MessageDigest md5 = md5();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // The file is fed in 8192-byte chunks, so it is never held in memory whole. The result
            // is null when it cannot be opened or read.
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            return hex(md5.digest());
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    @SuppressWarnings("deprecation")
    public static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // -1 stands for a lookup that failed.
            return -1;
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A negative byte sign-extends on b >> 4, so both halves are masked to 0..15. For byte
            // -1 (0xff) both halves are 15, giving "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
