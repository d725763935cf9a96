// Stand-in for the verify SDK's DefaultVerifier (not in the first commit): the base of the SDK's
// verifier (cn.jiguang.verifysdk.login.core.VerifyManager, which VerifyFacade registers), with the
// steps every public call runs and the hooks the verifier fills in:
// - init: registers the auth-page callbacks, sets up the carriers' verifiers (HostCache), answers
//   8000 when one is there, else 8004;
// - login: 6001 before init, 6004 while a login is pending; else the login's state is checked on
//   a worker (precheck: the config is fetched) and the auth page is started (startLogin);
// - pre-login and token: the verifier's requestVerify;
// - the check made before asking a carrier: 0 when a SIM is ready and mobile data is on, else
//   2002 (no SIM) or 2016 (no mobile data), with the failed check's number in msg.what.
// A login's codes come back to its listener on the main thread (message 11, the code in arg1).
package cn.jiguang.verifysdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.authpage.HostCache;
import cn.jiguang.verifysdk.authpage.VerifyAgent;
import cn.jiguang.verifysdk.authpage.VerifyManager;
import cn.jiguang.verifysdk.common.callback.ResultCallback;
import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.Stage;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.listener.ListenerWrapper;

public class DefaultVerifier {
    private static volatile DefaultVerifier instance;

    public static final int CODE_INIT_OK = 8000;
    public static final int CODE_INIT_FAILED = 8004;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_LOGIN_PENDING = 6004;

    public final AtomicBoolean ready = new AtomicBoolean(false);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean authPageActive = new AtomicBoolean(false);
    public FutureTask<Boolean> prefetchTask;
    public Context appContext;
    public HandlerThread handlerThread;
    public String channelName;
    public String customValue;
    public boolean portraitOnly;
    public boolean privacyChecked;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ExecutorService workerExecutor = Executors.newCachedThreadPool();

    /** Hands a finished login's code (arg1 of message 11) to its listener. */
    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11 && msg.obj instanceof LoginState) {
                ((LoginState) msg.obj).deliver(msg.arg1);
            }
        }
    };

    public static class WorkerThread extends HandlerThread {
        public WorkerThread(String name) {
            super(name);
        }
    }

    public static DefaultVerifier getInstance() {
        if (instance == null) {
            synchronized (DefaultVerifier.class) {
                if (instance == null) {
                    instance = new DefaultVerifier();
                }
            }
        }
        return instance;
    }

    /** The verifier the SDK runs with (VerifyFacade registers its own, which also holds the UI config). */
    public static void setUiConfigManager(DefaultVerifier verifier) {
        instance = verifier;
    }

    public static void setDebugMode(boolean debug) {
        Logger2.enabled = debug;
    }

    public static void setVerifyAgentFactory(VerifyAgent.Factory factory) {
        VerifyAgent.setFactory(factory);
    }

    public static void setVerifyManagerFactory(VerifyManager.ProviderFactory factory) {
        VerifyManager.setFactory(factory);
    }

    public static void setBaseVerifierFactory(BaseVerifier.Factory factory) {
        BaseVerifier.setFactory(factory);
    }

    public static void setAuthManagerFactory(AuthManager.Factory factory) {
        AuthManager.setFactory(factory);
    }

    public void setPrefetchTask(FutureTask<Boolean> task) {
        prefetchTask = task;
    }

    public void initSdk(Context context, final RequestCallback<String> callback) {
        appContext = context.getApplicationContext();
        JCoreInterface.init(appContext);
        registerCallbacks(appContext);
        boolean ok = HostCache.loadAll(appContext);
        initialized.set(ok);
        final int code = ok ? CODE_INIT_OK : CODE_INIT_FAILED;
        postTask(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(code, code == CODE_INIT_OK ? "init success" : "no carrier verifier");
                }
            }
        });
    }

    public boolean isSdkReady() {
        return initialized.get();
    }

    public void setCustomValue(String value) {
        customValue = value;
    }

    public void setCustomValues(String value, String value2, String value3) {
        customValue = value + "," + value2 + "," + value3;
    }

    public void setPortraitOnly(boolean portraitOnly) {
        this.portraitOnly = portraitOnly;
    }

    public void setPrivacyCheckbox(boolean checked) {
        privacyChecked = checked;
    }

    public void dismissAuthPage() {
        requestPrefetch(false, null);
    }

    public int resolveTimeout(int timeout) {
        return timeout < 3000 || timeout > 30000 ? 10000 : timeout;
    }

    public void preLogin(Context context, int timeout, ListenerWrapper listener) {
        requestVerify(context, timeout, listener);
    }

    public void verify(Context context, int timeout, ListenerWrapper listener) {
        requestVerify(context, timeout, listener);
    }

    public void requestTokenWithTimeout(Context context, int timeout, final RequestCallback<String> callback) {
        requestVerify(context, timeout, new ResultCallback() {
            @Override
            public void onResult(int code, String message, Object... args) {
                if (callback != null) {
                    callback.onResult(code, message);
                }
            }
        });
    }

    public void requestLoginToken(Context context, RequestCallback<String> callback) {
        requestTokenWithTimeout(context, 10000, callback);
    }

    public void loginWithSettings(Context context, LoginSettings settings, final ListenerWrapper listener) {
        if (!initialized.get()) {
            listener.onResult(CODE_LOGIN_FAILED, "not initialized");
            return;
        }
        if (isLoginPending() || authPageActive.get()) {
            listener.onResult(CODE_LOGIN_PENDING, "login pending");
            return;
        }
        setListener(settings.getAuthPageEventListener());
        final LoginState state = new LoginState(context, resultHandler, LoginState.StageType.PHONE,
                System.currentTimeMillis() / 1000, resolveTimeout(settings.getTimeout()));
        state.autoFinish = settings.isAutoFinish();
        state.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ((LoginState) msg.obj).deliver(msg.what);
            }
        };
        state.setListener(new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                listener.onResult(code, content, operator);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                authPageActive.set(startLogin(precheck(state), state));
            }
        });
    }

    public int checkVerifyEnable(Context context, boolean strict, Message msg) {
        if (!DeviceInfo.isSimReady(context, strict)) {
            msg.what = 1;
            return 2002;
        }
        if (!DeviceInfo.isMobileDataAvailable(context, strict)) {
            msg.what = 2;
            return 2016;
        }
        return 0;
    }

    public void postTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    // hooks, filled in by the SDK's verifier

    public void registerCallbacks(Context context) {
    }

    public boolean isLoginPending() {
        return false;
    }

    public void clearListenerIf(boolean force) {
    }

    public void setListener(AuthPageEventListener listener) {
    }

    public boolean startLogin(boolean start, LoginState state) {
        return false;
    }

    public boolean precheck(LoginState state) {
        return false;
    }

    public void requestPrefetch(boolean flag, RequestCallback<String> callback) {
    }

    public void requestVerify(Context context, int timeout, ResultCallback callback) {
        callback.onResult(CODE_LOGIN_FAILED, "no verifier");
    }

    public void clearIfExpired(long now) {
    }

    public boolean checkAvailable(ResultCallback callback, Stage stage) {
        return true;
    }
}
