// Stand-in for the verify SDK's LoginState (not in the first commit): one login or pre-login
// request as it goes through the verifiers. It holds the config the request runs with, the
// carriers' answers (trace) and what came back; finish ends it once and hands the code to the
// request's handler, markStep drops a pending step message (the timeout) of that code. listener is
// told when AuthManager fetches the config; by default nobody listens.
package cn.jiguang.verifysdk.config;

import android.content.Context;
import android.os.Handler;

public class LoginState {
    public enum StageType {
        VERIFY, PHONE, PREFETCH
    }

    public Context context;
    public Handler handler;
    public long timeout;
    public ProviderConfig config;
    public ResultRecord trace = new ResultRecord();
    public volatile boolean ended;
    public int precheckWhat;
    public boolean fromNetwork;
    public String desc, extra, resultSource, sign, token;
    public AuthManager.Callback2 listener = new AuthManager.Callback2() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    };

    public void markStep(int what) {
        if (handler != null) {
            handler.removeMessages(what, this);
        }
    }

    public synchronized void finish(int code) {
        if (ended) {
            return;
        }
        ended = true;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(code, this));
        }
    }
}
