// Stand-in for the verify SDK's unicom ResultCallback (not in the first commit): the codes a Unicom
// answer maps to, and the hooks around its parsing.
package cn.jiguang.verifysdk.unicom;

public interface ResultCallback {
    int getSuccessCode();

    int getFailCode();

    void onResponse(String response);

    void onComplete();

    void onError(Exception e);
}
