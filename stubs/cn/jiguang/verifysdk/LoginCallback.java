// Stand-in for the verify SDK's LoginCallback (not in the first commit): what the open auth page
// hands the verifier so it can close the page, with or without its closing animation, and tell
// the caller when it has.
package cn.jiguang.verifysdk;

import cn.jiguang.verifysdk.api.RequestCallback;

public interface LoginCallback {
    void onResult(boolean needCloseAnim, RequestCallback<String> callback);
}
