// Stand-in for the verify SDK's AuthCallback (not in the first commit): a carrier's answer to a
// pre-login or login request, handed from the carrier adapters to the SDK's verifiers.
package cn.jiguang.verifysdk.e.auth;

import android.os.Bundle;

public interface AuthCallback {
    void onResult(String channel, String content, int code, String message, int innerCode, String innerMessage,
                  String sessionId, String token, String operator, Bundle extra);
}
