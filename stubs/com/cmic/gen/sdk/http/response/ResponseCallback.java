// Stand-in for the China Mobile SDK's ResponseCallback (not in the first commit): how a link of the
// request chain reports a response or a failure code.
package com.cmic.gen.sdk.http.response;

public interface ResponseCallback {
    void onSuccess(AuthResponse response);

    void onFailure(ResultCode resultCode);
}
