// Stand-in for the JCore SDK's HTTP client (not in the project): POSTs the body to the address,
// retrying up to the given count, and answers an HttpResult.
package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    public static HttpResult send(String url, String body, Context context, boolean gzip, int retries, int unused) {
        HttpResult result = new HttpResult(-2, null);
        for (int i = 0; i < Math.max(1, retries); i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
                out.close();
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                }
                return new HttpResult(code == 200 ? 0 : -1, bytes.toString("UTF-8"));
            } catch (Throwable t) {
                result = new HttpResult(-2, null);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return result;
    }
}
