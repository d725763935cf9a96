// Stand-in for the verify SDK's LoginState (not in the first commit): one login or pre-login
// request as it goes through the verifiers. It holds the config the request runs with, the
// carriers' answers (trace), what came back and what the auth page is started with; finish ends it
// once and hands the code to the request's handler (a step message), markStep drops a pending step
// message (the timeout) of that code, cancel ends it on the user's or page's side. deliver hands a
// code to the request's listener. listener is told when AuthManager fetches the config; by default
// nobody listens.
package cn.jiguang.verifysdk.config;

import android.content.Context;
import android.os.Handler;

import cn.jiguang.verifysdk.api.VerifyListener;

public class LoginState {
    public enum StageType {
        VERIFY, PHONE, PREFETCH
    }

    public enum LoginType {
        LOGIN_TYPE_UNKNOWN
    }

    public Context context;
    public Handler handler;
    public StageType stageType;
    public Stage stage;
    public long timestamp;
    public long timeout;
    public ProviderConfig config;
    public ResultRecord trace = new ResultRecord();
    public volatile boolean ended;
    public volatile boolean cancelled;
    public boolean retried;
    public boolean autoFinish = true;
    public LoginType loginType = LoginType.LOGIN_TYPE_UNKNOWN;
    public int precheckWhat;
    public int resultCode;
    public int registerFlag;
    public boolean fromNetwork;
    public String desc, extra, resultSource, sign, token;
    public String appId, appKey, subscribeId;
    public String loginTag, loginCode, loginExtra, loginKey, loginToken;
    public VerifyListener resultListener;
    public AuthManager.Callback2 listener = new AuthManager.Callback2() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    };

    public LoginState() {
    }

    public LoginState(Context context, Handler handler, StageType stageType, long timestamp, long timeout) {
        this.context = context;
        this.handler = handler;
        this.stageType = stageType;
        this.timestamp = timestamp;
        this.timeout = timeout;
    }

    public void setListener(VerifyListener listener) {
        resultListener = listener;
    }

    /** Starts (again) a step: the request is open until finished. */
    public void begin() {
        ended = false;
        cancelled = false;
    }

    /** Clears what came back, to ask again. */
    public void reset() {
        retried = true;
        ended = false;
        token = null;
        desc = null;
        trace.results.clear();
    }

    public void scheduleTimeout(int what, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(what, this), delayMillis);
        }
    }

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

    /** Ends it without a step message (the handler has taken the result). */
    public synchronized void finish() {
        ended = true;
    }

    public void cancel(int code) {
        cancelled = true;
        finish(code);
    }

    /** Hands the code, the message (the token where one came back) and the channel to the listener. */
    public void deliver(int code) {
        VerifyListener l = resultListener;
        resultListener = null;
        if (l != null) {
            l.onResult(code, token != null && !token.isEmpty() ? token : (desc == null ? "" : desc), trace.channelName);
        }
    }
}
