/*
 * Reads a whole stream into a byte array, first decompressing it as gzip or as raw deflate. gunzip
 * copies through its own loop, while inflate wraps the input and hands it to readAll. Each method
 * returns null on any exception instead of throwing, and closes the streams it creates.
 */
package app.net.http2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.util.stream.StreamCloser;

public class StreamUtils {


    public static byte[] gunzip(InputStream myInputStream) {
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream out = null;
        try {
            gzipInputStream = new GZIPInputStream(myInputStream);
            // available() only sizes the initial buffer; the output still grows as more data is
            // read.
            out = new ByteArrayOutputStream(gzipInputStream.available());
            byte[] tmp = new byte[1024];
            int length;
            // Copies 1024-byte chunks until -1 marks the end of the decompressed data.
            while ((length = gzipInputStream.read(tmp, 0, tmp.length)) != -1) {
                out.write(tmp, 0, length);
            }
            out.flush();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // Closing the gzip wrapper also closes the caller's input stream.
            StreamCloser.closeQuietly(gzipInputStream);
            StreamCloser.closeQuietly(out);
        }
    }

    public static byte[] inflate(InputStream myInputStream) {

        InflaterInputStream inflaterInputStream = null;
        try {
            // Raw deflate data without zlib header
            inflaterInputStream = new InflaterInputStream(myInputStream, new Inflater(true));
            return readAll(inflaterInputStream);
        } catch (Exception e) {
            return null;
        } finally {
            StreamCloser.closeQuietly((Closeable) null);
            // Closing the wrapper also closes the stream passed in.
            StreamCloser.closeQuietly(inflaterInputStream);
        }
    }

    public static byte[] readAll(InputStream is) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream(is.available());
            byte[] buf = new byte[8000];
            int len;
            // The loop stops on any result not above 0, so end of stream (-1) ends it and so would
            // a read of 0 bytes.
            while ((len = is.read(buf)) > 0) {
                baos.write(buf, 0, len);
            }
            baos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            StreamCloser.closeQuietly((Closeable) null);
            StreamCloser.closeQuietly((Closeable) null);
            // Only the output buffer is closed here; the stream passed in is left to its caller.
            StreamCloser.closeQuietly(baos);
        }
    }
}
