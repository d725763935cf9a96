// Stand-in for the verify SDK's ResultListener2 (not in the first commit): the answer of a number
// verification, a token or a failure with its code.
package cn.jiguang.verifysdk.request.callback;

public interface ResultListener2 {
    void onFailure(int code, String message);

    void onSuccess(String result);
}
