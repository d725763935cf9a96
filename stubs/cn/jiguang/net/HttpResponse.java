// Stand-in for the JCore SDK's HTTP response model (not in the project): status (-1 when no answer
// came), the HTTP code and the body; the address it answered for, its headers, its type, its expiry
// time (0: none given) and whether it came from a cache.
package cn.jiguang.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponse {
    private final int statusCode;
    private final int responseCode;
    private final String responseBody;
    private String url;
    private Map<String, Object> responseHeaders = new LinkedHashMap<>();
    private int type;
    private long expiredTime;
    private boolean inCache;

    public HttpResponse(int statusCode, int responseCode, String responseBody) {
        this.statusCode = statusCode;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, Object> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public boolean isInCache() {
        return inCache;
    }

    public void setInCache(boolean inCache) {
        this.inCache = inCache;
    }
}
