// Stand-in for the verify SDK's ListenerWrapper (not in the first commit): one of the caller's
// listeners (a VerifyListener for login and verify, a ResultCallback for pre-login) behind one
// onResult, which passes the code, message and operator on to the kind it wraps.
package cn.jiguang.verifysdk.listener;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.common.callback.ResultCallback;

public class ListenerWrapper implements ResultCallback {
    public enum CallbackType {
        RESULT_CALLBACK, VERIFY_LISTENER
    }

    private final Object listener;
    private final CallbackType type;

    public ListenerWrapper(Object listener, CallbackType type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        if (listener == null) {
            return;
        }
        String operator = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        if (type == CallbackType.VERIFY_LISTENER) {
            ((VerifyListener) listener).onResult(code, message, operator);
        } else {
            ((ResultCallback) listener).onResult(code, message, args);
        }
    }
}
