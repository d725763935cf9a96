// Stand-in for the JCore SDK's HTTP helper (not in the project): POSTs the request's body with its
// request properties and answers the code and body (status -1 when no answer came); httpResponse
// sends it as a POST (flag set) or a GET, honouring the request's timeouts, cache flag, TLS trust
// manager / hostname verifier and whether the body (or the error body) is wanted, and answers the
// headers and expiry time as well. A timeout below 0 means the default of 10 s.
package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpUtils {
    private static final int DEFAULT_TIMEOUT = 10000;

    public static HttpResponse httpPost(Context context, HttpRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(timeout(request.getConnectTimeout()));
            conn.setReadTimeout(timeout(request.getReadTimeout()));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> property : request.getRequestProperties().entrySet()) {
                conn.setRequestProperty(property.getKey(), property.getValue());
            }
            OutputStream out = conn.getOutputStream();
            out.write(request.getParas());
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResponse(0, code, read(in, false));
        } catch (Throwable t) {
            return new HttpResponse(-1, -1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static HttpResponse httpResponse(Context context, HttpRequest request, boolean post) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) conn;
                if (request.getSslTrustManager() != null) {
                    SSLContext ssl = SSLContext.getInstance("TLS");
                    ssl.init(null, new TrustManager[]{request.getSslTrustManager()}, null);
                    https.setSSLSocketFactory(ssl.getSocketFactory());
                }
                if (request.getHostnameVerifier() != null) {
                    https.setHostnameVerifier(request.getHostnameVerifier());
                }
            }
            conn.setConnectTimeout(timeout(request.getConnectTimeout()));
            conn.setReadTimeout(timeout(request.getReadTimeout()));
            conn.setUseCaches(request.isUseCaches());
            conn.setDoInput(request.isDoInPut());
            conn.setRequestMethod(post ? "POST" : "GET");
            for (Map.Entry<String, String> property : request.getRequestProperties().entrySet()) {
                conn.setRequestProperty(property.getKey(), property.getValue());
            }
            if (post) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(request.getParas());
                out.close();
            }
            int code = conn.getResponseCode();
            String body = null;
            if (code >= 400) {
                if (request.isNeedErrorInput()) {
                    body = read(conn.getErrorStream(), request.isRspDatazip());
                }
            } else if (request.isHaveRspData()) {
                body = read(conn.getInputStream(), request.isRspDatazip());
            }
            HttpResponse response = new HttpResponse(0, code, body);
            response.setUrl(request.getUrl());
            response.setExpiredTime(conn.getExpiration());
            Map<String, Object> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            response.setResponseHeaders(headers);
            return response;
        } catch (Throwable t) {
            HttpResponse response = new HttpResponse(-1, -1, null);
            response.setUrl(request.getUrl());
            return response;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static int timeout(int value) {
        return value < 0 ? DEFAULT_TIMEOUT : value;
    }

    private static String read(InputStream in, boolean gzip) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            InputStream source = gzip ? new GZIPInputStream(in) : in;
            byte[] buf = new byte[4096];
            int n;
            while ((n = source.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            source.close();
        }
        return bytes.toString("UTF-8");
    }
}
