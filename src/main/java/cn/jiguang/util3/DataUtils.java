/*
 * Static helpers with no shared state: gzip compression and decompression of byte arrays, draining
 * streams into arrays, parsing a big-endian short, shuffling a collection, and a time-window test
 * on the monotonic clock. The stream and gzip methods send cleanup through closeQuietly, so a
 * failing close never replaces the returned array or an exception already thrown.
 */
package cn.jiguang.util3;

import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.main.module.codec.StringDecoder;

public class DataUtils {

    /**
     * Builds a random ordering by insertion: the i-th element goes to a random index from 0 to i-1
     * in a list that already holds i-1 items, so every position, including the end, can be chosen.
     * Null or empty input gives an empty list.
     */
    public static <T> LinkedList<T> shuffled(Collection<T> elements) {
        LinkedList<T> shuffledCollection = new LinkedList();
        int size = elements != null ? elements.size() : 0;
        if (size == 0) {
            return shuffledCollection;
        }
        if (size == 1) {
            shuffledCollection.addAll(elements);
            return shuffledCollection;
        }
        SecureRandom secureRandom = new SecureRandom();
        int i = 0;
        for (T e : elements) {
            i++;
            shuffledCollection.add(secureRandom.nextInt(i), e);
        }
        return shuffledCollection;
    }

    /**
     * Swallows every Throwable from close, not only IOException; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    // True when no start time is set, the clock is not past the start, or the window has elapsed.
    public static boolean isOutsideTimeWindow(long fromTsInMs, long sinceTsInMs) {
        // The window length must be positive; zero or negative throws AssertionError rather than
        // returning.
        if (sinceTsInMs <= 0) {
            throw new AssertionError();
        }
        long currTs = SystemClock.elapsedRealtime();
        if (fromTsInMs <= 0 || currTs <= fromTsInMs) {
            return true;
        }
        // With from 1000 and since 500, a clock of 1600 returns true while 1400 returns false; a
        // clock exactly at 1500 is still inside.
        if (currTs > fromTsInMs + sinceTsInMs) {
            return true;
        }
        return false;
    }

    public static byte[] readAvailable(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The buffer is sized from available(), so the result holds only what one read call
        // returns at that moment.
        byte[] result = new byte[in.available()];
        in.read(result);
        return result;
    }

    public static byte[] gzipCompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            // Null and empty arrays are returned unchanged, so callers can pass them through
            // without a compression header being added.
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = null;
        try {
            gzipOut = new GZIPOutputStream(out);
            gzipOut.write(data);
            // Closing the gzip stream here writes the trailer before the bytes are copied; calling
            // it later in finally a second time is harmless.
            gzipOut.close();
            byte[] toByteArray = out.toByteArray();
            return toByteArray;
        } finally {
            closeQuietly(out);
            closeQuietly(gzipOut);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the input stream is not closed here and
     * stays the caller's to close.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            while (true) {
                int len = in.read(temp);
                if (len != -1) {
                    out.write(temp, 0, len);
                } else {
                    byte[] toByteArray = out.toByteArray();
                    return toByteArray;
                }
            }
        } finally {
            closeQuietly(out);
        }
    }

    public static byte[] gzipDecompress(byte[] compressed) throws IOException {
        if (compressed == null || compressed.length == 0) {
            return compressed;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gunzip = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(compressed);
            gunzip = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[256];
            while (true) {
                // Reads decompressed data 256 bytes at a time; malformed gzip input surfaces as an
                // IOException after the finally block closes all three streams.
                int n = gunzip.read(buffer);
                if (n < 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, n);
            }
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            return toByteArray;
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly((Closeable) byteArrayInputStream);
            closeQuietly((Closeable) gunzip);
        }
    }

    public static short bytesToShort(byte[] b) throws Exception {
        if (b == null || b.length == 0) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (b.length == 1) {
            // A single byte is sign-extended, so 0xFF gives -1.
            return (short) b[0];
        }
        // Big-endian: {0x01, 0x02} gives 0x0102, which is 258; bytes past index 1 are ignored.
        return (short) ((b[1] & 255) | ((b[0] & 255) << 8));
    }
}
