// Stand-in for the verify SDK's VerifyListener (not in the first commit): the one-tap login result.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
