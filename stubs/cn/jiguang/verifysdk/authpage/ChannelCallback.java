// Stand-in for the verify SDK's ChannelCallback (not in the first commit): what each carrier's
// verifier (BaseVerifier, VerifyManager, VerifyAgent and the login controllers) answers to while
// its auth page is up: the page was shown, a code from the page (6002 back, 6003 ...), the page's
// callback to close it, closing the page (with or without animation) and telling the caller,
// the page closed, the login button clicked, cancelling and resetting the login, and release,
// which drops its cached results.
package cn.jiguang.verifysdk.authpage;

import cn.jiguang.verifysdk.LoginCallback;
import cn.jiguang.verifysdk.api.RequestCallback;

public interface ChannelCallback {
    void onPageShown();

    void notifyCode(int code);

    void setCallback(LoginCallback callback);

    void request(boolean needCloseAnim, RequestCallback<String> callback);

    default void onPageClosed() {
    }

    default void onActionClicked() {
    }

    void cancel();

    default void reset() {
    }

    void release();
}
