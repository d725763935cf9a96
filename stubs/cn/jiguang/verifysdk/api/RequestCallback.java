// Stand-in for the verify SDK's RequestCallback (not in the first commit): a code and a result.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
