// Stand-in for the JCore SDK's HTTP call result (not in the project): 0 on HTTP 200, -1 on another
// answer, -2 when no answer came; and the body.
package cn.jiguang.net;

public class HttpResult {
    private final int code;
    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
