/*
 * Gzip-compresses and decompresses whole byte arrays in memory. Each method streams the input
 * through a 4096-byte buffer into a ByteArrayOutputStream and returns the collected bytes. Streams
 * are closed in finally blocks, and errors during closing are swallowed so that they cannot hide
 * the result or the original exception.
 */
package app.crypto.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GzipUtil类Gzip工具类
 */
public class GzipUtil {
    /**
     * 压缩字节数组.
     */
    public static byte[] compress(byte[] bytes) throws IOException {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzip = null;

        try {
            in = new ByteArrayInputStream(bytes);
            baos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(baos);
            byte[] buffer = new byte[4096];
            int offset;
            while ((offset = in.read(buffer)) != -1) {
                gzip.write(buffer, 0, offset);
            }
            gzip.flush();
            // finish writes the gzip trailer; without it, toByteArray on the next line would
            // return a truncated stream that cannot be decompressed.
            gzip.finish();
            return baos.toByteArray();
        } finally {
            // A stream is still null if construction failed before it was assigned; the resulting
            // exception on close is caught and ignored.
            try {
                in.close();
            } catch (Exception ignored) {
            }

            try {
                baos.close();
            } catch (Exception ignored) {
            }

            try {
                gzip.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 解压缩字节数组.
     */
    public static byte[] decompress(byte[] bytes) throws IOException {
        ByteArrayInputStream in = null;
        GZIPInputStream gzip = null;
        byte[] buffer = new byte[4096];
        int offset = -1;
        ByteArrayOutputStream out = null;
        try {
            in = new ByteArrayInputStream(bytes);
            // GZIPInputStream reads the gzip header in its constructor, so input that is not gzip
            // data fails here with an IOException before any output is created.
            gzip = new GZIPInputStream(in);
            out = new ByteArrayOutputStream();
            while ((offset = gzip.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, offset);
            }
            out.flush();
            return out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
            }

            try {
                gzip.close();
            } catch (Exception ignored) {
            }

            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
