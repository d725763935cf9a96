// Stand-in for the JCore SDK's HTTP client (not in the project): POSTs the body to the address
// (through HttpUtils), retrying up to the given count, and answers an HttpResult.
package cn.jiguang.net;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class HttpClient {
    public static HttpResult send(String url, String body, Context context, boolean gzip, int retries, int unused) {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < Math.max(1, retries); i++) {
            HttpResponse response = HttpUtils.httpPost(context, new HttpRequest(url, bytes));
            if (response.getStatusCode() == 0) {
                return new HttpResult(response.getResponseCode() == 200 ? 0 : -1, response.getResponseBody());
            }
        }
        return new HttpResult(-2, null);
    }
}
