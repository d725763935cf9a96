// Stand-in for the JCore SDK's HTTP helper (not in the project): POSTs the request's body with its
// request properties and answers the code and body (status -1 when no answer came).
package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
    public static HttpResponse httpPost(Context context, HttpRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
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
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            return new HttpResponse(0, code, bytes.toString("UTF-8"));
        } catch (Throwable t) {
            return new HttpResponse(-1, -1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
