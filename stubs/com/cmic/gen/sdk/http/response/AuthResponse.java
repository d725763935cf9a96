// Stand-in for the China Mobile SDK's AuthResponse (not in the first commit): an HTTP response of the
// request chain, its code, headers and body. A redirect (301/302) is the step that hands the chain on
// to the next address, which RequestRouter follows.
package com.cmic.gen.sdk.http.response;

import java.util.List;
import java.util.Map;

public class AuthResponse {
    private final int responseCode;
    private final Map<String, List<String>> headers;
    private final String body;

    public AuthResponse(int responseCode, Map<String, List<String>> headers, String body) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        return responseCode == 301 || responseCode == 302;
    }
}
