// Stand-in for the JCore SDK's HTTP response model (not in the project): status (-1 when no answer
// came), the HTTP code and the body.
package cn.jiguang.net;

public class HttpResponse {
    private final int statusCode;
    private final int responseCode;
    private final String responseBody;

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
}
