// Stand-in for the verify SDK's crypto AuthCallback (not in the first commit): the answer of
// NetworkVerifier's number check, a result (code, number, message, token) or a failure.
package cn.jiguang.verifysdk.crypto;

public interface AuthCallback {
    void onSuccess(int code, String number, String message, String token);

    void onFailure(int code, String message);
}
