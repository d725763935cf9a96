package cn.jiguang.codec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

public class NetUtils {


    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.ENGLISH);

    public static File downloadFile(String downloadUrl, int timeout, String outFile) {
        try {

            HttpURLConnection httpConn = openConnection2(downloadUrl);
            httpConn.setConnectTimeout(timeout);
            httpConn.setReadTimeout(timeout);
            int responseCode = httpConn.getResponseCode();
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);

            if (HttpURLConnection.HTTP_OK == responseCode) {
                return saveStream(outFile, httpConn.getInputStream());
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl + StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    public static String postString(String url, int timeout, String params) {
        try {
            HttpURLConnection connection = openConnection2(url);
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            connection.setDoOutput(true);
            connection.setDoInput(true);

            OutputStream out = connection.getOutputStream();
            out.write(params.getBytes());
            int responseCode = connection.getResponseCode();
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            byte[] bytes = readAllBytes(connection.getInputStream());
            return bytes != null ? new String(bytes, StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    public static HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection connection = null;
        URL downloadUrl = new URL(url);
        connection = (HttpURLConnection) downloadUrl.openConnection();
        return connection;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        byte[] buffer = null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int n;
            while ((n = inputStream.read(bytes)) != -1) {
                os.write(bytes, 0, n);
            }
            os.flush();
            buffer = os.toByteArray();
        } catch (Throwable e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (os != null) {
                os.close();
            }
        }
        return buffer;
    }

    public static File saveStream(String file, InputStream inputStream) throws IOException {
        File target = new File(file);
        if (!target.getParentFile().exists()) {
            target.mkdirs();
        }
        if (target.exists()) {
            target.delete();
        }
        target.createNewFile();
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(target);
            int count;
            byte[] bytes = new byte[8192];
            while ((count = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, count);
            }
            outputStream.flush();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return target;
    }

}
