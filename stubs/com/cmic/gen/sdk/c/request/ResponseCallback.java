// Stand-in for the China Mobile SDK's request-level ResponseCallback (not in the first commit): how
// RequestManager hands a finished request to its caller: the result code, its message and the answer's JSON.
package com.cmic.gen.sdk.c.request;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(String resultCode, String message, JSONObject data);
}
