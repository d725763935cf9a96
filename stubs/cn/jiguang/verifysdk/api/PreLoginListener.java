// Stand-in for the verify SDK's PreLoginListener (not in the first commit): the pre-login result.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
