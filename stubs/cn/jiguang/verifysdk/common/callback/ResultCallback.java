// Stand-in for the verify SDK's ResultCallback (not in the first commit): a result code, its
// message and what else the step hands back (the operator, a token).
package cn.jiguang.verifysdk.common.callback;

public interface ResultCallback {
    void onResult(int code, String message, Object... args);
}
