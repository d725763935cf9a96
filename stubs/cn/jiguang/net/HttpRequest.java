// Stand-in for the JCore SDK's HTTP request model (not in the project): its address, body and
// request properties.
package cn.jiguang.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    private final String url;
    private byte[] paras;
    private final Map<String, String> requestProperties = new LinkedHashMap<>();

    public HttpRequest(String url, byte[] paras) {
        this.url = url;
        this.paras = paras == null ? new byte[0] : paras;
    }

    public HttpRequest(String url) {
        this(url, null);
    }

    public String getUrl() {
        return url;
    }

    public byte[] getParas() {
        return paras;
    }

    public void setBody(Object body) {
        paras = body instanceof byte[] ? (byte[]) body
                : body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void setRequestProperty(String key, String value) {
        requestProperties.put(key, value);
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }
}
