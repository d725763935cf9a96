// Stand-in for the JCore SDK's request model that JCoreBridge hands to the core service
// (not in the project): its address, body, headers and parameters; the flags follow from them.
package cn.jiguang.message;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

public class HttpRequest2 {
    private final String path;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private Object body;
    private int maxRetryCount;
    private int sequence;
    private boolean messageReport;
    private boolean optimize;
    private X509TrustManager trustManager;
    private HostnameVerifier hostnameVerifier;

    public HttpRequest2(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isMessageReport() {
        return messageReport;
    }

    public boolean isHttps() {
        return path != null && path.regionMatches(true, 0, "https:", 0, 6);
    }

    public boolean isOptimize() {
        return optimize;
    }

    public boolean isCustomHeads() {
        return !headers.isEmpty();
    }

    public boolean isCustomParams() {
        return !params.isEmpty();
    }

    public boolean isCustomSslSocketFactory() {
        return trustManager != null;
    }

    public boolean isCustomHostnameVerifier() {
        return hostnameVerifier != null;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
