// Stand-in for the JCore SDK's HTTP request model (not in the project): its address and body.
package cn.jiguang.net;

public class HttpRequest {
    private final String url;
    private final byte[] paras;

    public HttpRequest(String url, byte[] paras) {
        this.url = url;
        this.paras = paras == null ? new byte[0] : paras;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getParas() {
        return paras;
    }
}
