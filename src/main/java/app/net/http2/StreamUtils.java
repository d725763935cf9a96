package app.net.http2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.main.module.codec.StringDecoder;
import app.util.stream.StreamCloser;

public class StreamUtils {


    public static byte[] gunzip(InputStream myInputStream) {
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream out = null;
        try {
            gzipInputStream = new GZIPInputStream(myInputStream);
            out = new ByteArrayOutputStream(gzipInputStream.available());
            byte[] tmp = new byte[1024];
            int length;
            while ((length = gzipInputStream.read(tmp, 0, tmp.length)) != -1) {
                out.write(tmp, 0, length);
            }
            out.flush();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            StreamCloser.closeQuietly(gzipInputStream);
            StreamCloser.closeQuietly(out);
        }
    }

    public static byte[] inflate(InputStream myInputStream) {

        BufferedReader bufferedReader = null;
        InflaterInputStream inflaterInputStream = null;
        try {
            // Raw deflate data without zlib header
            inflaterInputStream = new InflaterInputStream(myInputStream, new Inflater(true));

            StringBuilder stringBuilder = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(inflaterInputStream));
            String dataString = null;
            while ((dataString = bufferedReader.readLine()) != null) {
                stringBuilder.append(dataString);
            }
            return stringBuilder.toString().getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return null;
        } finally {
            StreamCloser.closeQuietly((Closeable) null);
            StreamCloser.closeQuietly(inflaterInputStream);
            StreamCloser.closeQuietly(bufferedReader);
        }
    }

    public static byte[] readAll(InputStream is) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream(is.available());
            byte[] buf = new byte[8000];
            int len;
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
            StreamCloser.closeQuietly(baos);
        }
    }
}
