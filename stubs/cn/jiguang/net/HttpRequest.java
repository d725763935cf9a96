// Stand-in for the JCore SDK's HTTP request model (not in the project): its address, body and
// request properties, its timeouts (-1: the sender's default), connection flags, parameter map and
// TLS trust manager / hostname verifier.
package cn.jiguang.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

public class HttpRequest {
    private final String url;
    private byte[] paras;
    private final Map<String, String> requestProperties = new LinkedHashMap<>();
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private boolean doOutPut;
    private boolean doInPut = true;
    private boolean useCaches;
    private boolean haveRspData = true;
    private boolean rspDatazip;
    private boolean needErrorInput;
    private boolean needRetryIfHttpsFailed;
    private Map parasMap;
    private X509TrustManager sslTrustManager;
    private HostnameVerifier hostnameVerifier;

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

    public void setRequestProperties(Map properties) {
        if (properties == null) {
            return;
        }
        for (Object entry : properties.entrySet()) {
            Map.Entry property = (Map.Entry) entry;
            requestProperties.put(String.valueOf(property.getKey()), String.valueOf(property.getValue()));
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isDoOutPut() {
        return doOutPut;
    }

    public void setDoOutPut(boolean doOutPut) {
        this.doOutPut = doOutPut;
    }

    public boolean isDoInPut() {
        return doInPut;
    }

    public void setDoInPut(boolean doInPut) {
        this.doInPut = doInPut;
    }

    public boolean isUseCaches() {
        return useCaches;
    }

    public void setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public boolean isHaveRspData() {
        return haveRspData;
    }

    public void setHaveRspData(boolean haveRspData) {
        this.haveRspData = haveRspData;
    }

    public boolean isRspDatazip() {
        return rspDatazip;
    }

    public void setRspDatazip(boolean rspDatazip) {
        this.rspDatazip = rspDatazip;
    }

    public boolean isNeedErrorInput() {
        return needErrorInput;
    }

    public void setNeedErrorInput(boolean needErrorInput) {
        this.needErrorInput = needErrorInput;
    }

    public boolean isNeedRetryIfHttpsFailed() {
        return needRetryIfHttpsFailed;
    }

    public void setNeedRetryIfHttpsFailed(boolean needRetryIfHttpsFailed) {
        this.needRetryIfHttpsFailed = needRetryIfHttpsFailed;
    }

    public Map getParasMap() {
        return parasMap;
    }

    public void setParasMap(Map parasMap) {
        this.parasMap = parasMap;
    }

    public X509TrustManager getSslTrustManager() {
        return sslTrustManager;
    }

    public void setSslTrustManager(X509TrustManager sslTrustManager) {
        this.sslTrustManager = sslTrustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }
}
