/*
 * Runs a singleton phone-verification flow and turns each low-level result code into a finished
 * LoginState plus a follow-up message. requestVerify checks availability and preconditions, then
 * builds a LoginState tied to ensureHandler()'s ResultHandler and schedules a 2005 timeout
 * message. It then runs FlowTask on two executors, bounded by the same timeout. FlowTask goes
 * through proceedVerify, checkAndVerify and routeRequest, which hands the state to one of three
 * channel verifiers chosen by network id. ResultHandler finishes the state and sends a what=11
 * message to resultHandler, and the verifying flag turns away overlapping requests until the
 * listener or an exception clears it.
 */
package cn.jiguang.verifysdk.login.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.authpage.AuthPageController;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.authpage.ChannelCallback;
import cn.jiguang.verifysdk.authpage.HostCache;
import cn.jiguang.verifysdk.authpage.ListenerHolder;
import cn.jiguang.verifysdk.authpage.OrientationListener;
import cn.jiguang.verifysdk.authpage.UiConfigHolder;
import cn.jiguang.verifysdk.authpage.VerifyAgent;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.common.callback.ResultCallback;
import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.PrefsStore;
import cn.jiguang.verifysdk.config.ProviderConfig;
import cn.jiguang.verifysdk.config.Stage;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.HashUtils;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.device.NetworkHelper;
import cn.jiguang.verifysdk.device.ReflectEncryptor;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.login.LoginController2;
import cn.jiguang.verifysdk.test.TestReporter;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class VerifyManager extends DefaultVerifier {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object to another thread.
     */
    public static volatile VerifyManager instance;

    /**
     * The lock is taken only while instance is still null, so later calls return the existing
     * object without synchronizing and only one instance is ever built.
     */
    public static VerifyManager getInstance() {
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built lazily by ensureHandler and replaced whenever the worker thread is rebuilt; each
     * LoginState gets this handler at creation.
     */
    public Handler handler;

    /**
     * Rebuilds the worker thread if it is missing or has died, and rebuilds the handler whenever
     * either is missing or dead. This keeps a handler bound to a dead looper from being reused. If
     * the thread yields no looper, results are handled on the main looper instead.
     */
    private Handler ensureHandler() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new WorkerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                handlerThread.start();
            }
            Looper looper = handlerThread.getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            handler = new ResultHandler(looper);
        }

        return handler;
    }

    /**
     * Every construction switches AuthController off, so it is off once getInstance has run.
     */
    public VerifyManager() {
        AuthController.enabled = false;
    }

    /**
     * Static gate so the lifecycle and configuration listeners are registered at most once per
     * process; the catch below reopens it after a failure.
     */
    public static boolean needsRegister = true;

    @Override
    public void registerCallbacks(Context context) {
        try {
            // Activity lifecycle callbacks can only be registered on an Application on API 14 or
            // later, so any other context leaves the gate open for a later call.
            if (needsRegister && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && context instanceof Application) {
                String procLine = DeviceInfo.readFileLine();
                String packageName = context.getPackageName();
                // Both listeners start from the same current orientation, and the orientation
                // listener forwards configuration changes to the page controller through
                // addListener.
                int orientation = context.getResources().getConfiguration().orientation;
                AuthPageController authPageController = new AuthPageController(orientation);
                OrientationListener orientationListener = new OrientationListener(orientation);
                orientationListener.addListener(authPageController);
                ((Application) context).registerActivityLifecycleCallbacks(authPageController);
                context.registerComponentCallbacks(orientationListener);
                // Cleared only after both registrations have succeeded, so a throw part way
                // through leaves the gate open.
                needsRegister = false;
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + procLine);
            }
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
            // Reopens the gate so the next call tries the whole registration again.
            needsRegister = true;
        }
    }

    @Override
    public boolean isLoginPending() {
        // Reads the atomic flag kept by AuthPageController rather than any state of this object.
        return AuthPageController.loginPending.get();
    }

    @Override
    public void clearListenerIf(boolean z) {
        ListenerHolder.clearListenerIf(z);
    }

    @Override
    public void setListener(AuthPageEventListener authPageEventListener) {
        ListenerHolder.setListener(authPageEventListener);
    }

    /**
     * Holds up to two UI configs; setUIConfig stores the single one with null as the second, and
     * getUIConfig picks one by index.
     */
    public UiConfigHolder uiConfigHolder = new UiConfigHolder();

    public void setUIConfig(JVerifyUIConfig jVerifyUIConfig) {
        uiConfigHolder.setConfigs(jVerifyUIConfig, null);
    }

    public void setUIConfigs(JVerifyUIConfig jVerifyUIConfig, JVerifyUIConfig jVerifyUIConfig2) {
        uiConfigHolder.setConfigs(jVerifyUIConfig, jVerifyUIConfig2);
    }

    public JVerifyUIConfig getUIConfig(int i) {
        return uiConfigHolder.getConfig(i);
    }

    @Override
    public boolean startLogin(boolean z, LoginState loginState) {
        // Starts the login only when z is true and returns z unchanged, so the caller learns
        // whether a start was made.
        if (z) {
            LoginController2.getInstance().start3(appContext, loginState);
        }
        return z;
    }

    @Override
    public boolean precheck(LoginState loginState) {
        // The first check runs in secondary mode (true); when it fails, this method returns false
        // without finishing the state itself.
        if (!AuthManager.getInstance().checkAndFetch(true,
                StringDecoder.decode(new byte[]{}, new byte[]{}), loginState)) {
            return false;
        }
        // A fetched config without the required channels finishes the state with 4033, unlike
        // checkAndVerify, which uses 4031 for the same case.
        if (!loginState.config.hasChannels(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            loginState.finish(4033);
            return false;
        }
        return true;
    }

    /**
     * Handles result codes posted for a LoginState, including the 2005 timeout, and always hands
     * the outcome on to resultHandler as message 11.
     */
    public class ResultHandler extends Handler {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + message.what);
            LoginState loginState = (LoginState) message.obj;
            // A cancelled state is dropped entirely: it is not finished, its timeout is not
            // removed, and nothing is forwarded.
            if (loginState.cancelled) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message.what);
                return;
            }
            // z means "report message.what as the code"; z2 marks a failed encryption; code keeps
            // 2010 only when z is false.
            boolean z = true;
            loginState.stage.seq = message.what;
            String str = "";
            int code = 2010;
            boolean z2 = false;
            switch (message.what) {
                // Success path: it saves a flag, builds a JSON record of uid, the constant 6,
                // registerFlag, the current desc, the stage name and the stored user id, then
                // replaces desc with its encrypted form.
                case 2000:
                    PrefsStore.getInstance().saveFlag(appContext, true);
                    String appKey = JCoreInterface.getAppKey();
                    long uid = JCoreInterface.getUid();
                    // Without an app key there is nothing to derive the key from, so str stays
                    // empty and the result is reported as 2014 below.
                    if (!TextUtils.isEmpty(appKey)) {
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginState.registerFlag);
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginState.desc);
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginState.stage.name);
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsStore.getInstance().getUserId(appContext));
                            // The key passed below is the 16 characters at indices 8 to 23 of the
                            // hex digest.
                            Logger2.warn(StringDecoder.decode(new byte[]{3, -63, 0, -19, 36, -31, 48, -15, 5, -52, 29}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
                            // the encryption key is a slice of the app key's digest
                            str = ReflectEncryptor.encrypt(jSONObject.toString(), HashUtils.digestToHex(appKey).substring(8, 24));
                        } catch (Throwable th) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
                        }
                    } else {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid);
                        str = "";
                    }
                    // An empty ciphertext, whether from a missing app key or a thrown exception,
                    // turns the success into 2014; for example, what=2000 with no app key forwards
                    // arg1=2014.
                    if (TextUtils.isEmpty(str)) {
                        loginState.stage.seq = 2014;
                        loginState.stage.content = StringDecoder.decode(new byte[]{}, new byte[]{});
                        z2 = true;
                        break;
                    } else {
                        loginState.desc = str;
                        break;
                    }
                case 2001:
                    // An unsupported device sets z to false, so code keeps 2010; what=2001 on such
                    // a device forwards arg1=2010.
                    if (DeviceInfo.isUnsupported(loginState.context)) {
                        loginState.stage.seq = 2010;
                        loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                        z = false;
                        break;
                    } else {
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        loginState.desc = str;
                        // One automatic retry: if the state has not been retried and the stage's
                        // last item is OK, the state is reset and given a new Stage. The flow then
                        // runs again in non-secondary mode and returns before finishing or
                        // forwarding anything.
                        if (!loginState.retried && loginState.stage.isLastItemOk()) {
                            loginState.stage.seq = 2006;
                            loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                            loginState.reset();
                            loginState.stage = new Stage(loginState.stageType, 0, loginState.timestamp, loginState.timeout);
                            proceedVerify(VerifyManager.this, false, loginState);
                            return;
                        }
                        break;
                    }
                case 2005:
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loginState.desc = str;
                    break;
                case 2006:
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loginState.desc = str;
                    break;
                case 2017:
                    loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The token refresh runs through postTask so the handler does not wait on it;
                    // the state still finishes with code 2017.
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            AuthManager.getInstance().fetchToken(appContext, null);
                        }
                    });
                    break;
                case 6006:
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loginState.desc = str;
                    break;
            }
            // Drops this state's pending 2005 timeout so it cannot fire after a result has been
            // handled; other states' timeouts are untouched.
            removeMessages(2005, loginState);
            loginState.finish();
            // resultHandler is a separate handler from this one; the forwarded message carries the
            // state in obj and the final code in arg1.
            Message closeOtherPageAndRefreshNative = VerifyManager.getInstance().resultHandler.obtainMessage();
            closeOtherPageAndRefreshNative.what = 11;
            closeOtherPageAndRefreshNative.obj = loginState;
            // Precedence is encryption failure, then the original code, then 2010. For example,
            // what=2006 gives arg1=2006, and an unsupported 2001 gives 2010.
            if (z2) {
                code = 2014;
            } else if (z) {
                code = message.what;
            }
            closeOtherPageAndRefreshNative.arg1 = code;
            VerifyManager.getInstance().resultHandler.sendMessage(closeOtherPageAndRefreshNative);
        }
    }

    @Override
    public void requestPrefetch(boolean z, final RequestCallback<String> requestCallback) {
        // Does nothing until initialization is done; otherwise the same callback goes to every one
        // of the three channel types that has a cached entry, and types without one are skipped.
        if (!initialized.get()) {
            return;
        }
        for (String type : new String[]{
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})}) {
            ChannelCallback channelCallback = HostCache.forType(appContext, type);
            if (channelCallback != null) {
                channelCallback.request(z, requestCallback);
            }
        }
    }

    @Override
    public void requestVerify(Context context, final int i, final ResultCallback callback) {
        try {
            // One timeout value serves both the scheduled 2005 message and the wait on the worker
            // future.
            final int timeoutMillis = resolveTimeout(i);
            // The timestamp is in whole seconds, and the stage starts timing before any check, so
            // failed checks are timed too.
            final LoginState loginState = new LoginState(context, ensureHandler(), LoginState.StageType.VERIFY, System.currentTimeMillis() / 1000, timeoutMillis);
            loginState.stage = new Stage(loginState.stageType, 0, loginState.timestamp, loginState.timeout);
            loginState.stage.startTiming();
            // checkAvailable reports the stage and calls the callback itself, so this method only
            // has to stop.
            if (!checkAvailable(callback, loginState.stage)) {
                return;
            }
            Message message = new Message();
            // checkVerifyEnable returns a nonzero code on failure and writes a sub-code into
            // message.what, which is kept in resultCode either way.
            int prepareVerify = checkVerifyEnable(context, false, message);
            loginState.resultCode = message.what;
            if (prepareVerify != 0) {
                // Codes 201601 to 201608 become 2016 and all others pass through unchanged; the
                // description still carries the raw code and the sub-code, for example 201607 and
                // its message.what.
                int errorCode = prepareVerify;
                // the detailed 20160x codes are reported as 2016
                if (prepareVerify == 201601 || prepareVerify == 201602 || prepareVerify == 201603 || prepareVerify == 201604
                        || prepareVerify == 201605 || prepareVerify == 201606) {
                    errorCode = 2016;
                } else if (prepareVerify == 201607) {
                    errorCode = 2016;
                } else if (prepareVerify == 201608) {
                    errorCode = 2016;
                }
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + prepareVerify + StringDecoder.decode(new byte[]{}, new byte[]{}) + message.what;
                Stage stage = loginState.stage;
                // The stage is updated and reported only when both context and stage exist, but
                // the callback below is still called.
                if (!(context == null || stage == null)) {
                    stage.seq = errorCode;
                    stage.content = str;
                    stage.stopTiming();
                    stage.reportIfNeeded(context);
                }
                if (callback != null) {
                    callback.onResult(errorCode, str);
                }
            } else if (verifying) {
                // A second request during a running one gets 2008 straight away and leaves the
                // verifying flag set for the first.
                loginState.stage.seq = 2008;
                loginState.stage.content = StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(loginState.stage.seq, loginState.stage.content);
                loginState.stage.reportIfNeeded(context);
            } else {
                channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before the asynchronous work starts, so a request arriving in between is
                // turned away with 2008.
                verifying = true;
                loginState.setListener(new VerifyListener() {
                    @Override
                    public void onResult(int i, String str, String str2) {
                        // The flag is cleared before the caller's callback runs, so that callback
                        // can start a new request.
                        setVerifying(VerifyManager.this, false);
                        callback.onResult(i, str, str2);
                    }
                });
                loginState.scheduleTimeout(2005, (long) timeoutMillis);
                // The outer task waits on the inner future for the same timeout. On expiry it
                // cancels with interruption and leaves the 2005 message to report the timeout; any
                // other failure finishes the state with 2001.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        FutureTask futureTask = new FutureTask(new FlowTask(loginState));
                        try {
                            workerExecutor.execute(futureTask);
                            futureTask.get((long) timeoutMillis, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException ignored) {
                            futureTask.cancel(true);
                        } catch (Throwable error) {
                            loginState.finish(2001);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            // Any exception during setup clears the flag and reports 2012 with the exception text.
            verifying = false;
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
            callback.onResult(2012, th.toString());
        }
    }

    @Override
    public void clearIfExpired(long j) {
        uiConfigHolder.clearIfExpired(j);
    }

    @Override
    public boolean checkAvailable(ResultCallback callback, Stage stage) {
        String message;
        // All three checks run in order and the first failure wins. Each records its own test code
        // (2004, 2005 or 2006), but the callback always gets 2002. For example, a supported device
        // with an unavailable agent records 2005 and reports 2002.
        int errorCode = 2002;
        if (!cn.jiguang.verifysdk.authpage.VerifyManager.isSupported(appContext)) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            TestReporter.record(2004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!VerifyAgent.checkAvailable(appContext)) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            TestReporter.record(2005, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!BaseVerifier.isAvailable(appContext)) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            TestReporter.record(2006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return true;
        }
        if (!(appContext == null || stage == null)) {
            stage.seq = errorCode;
            stage.content = message;
            stage.stopTiming();
            stage.reportIfNeeded(appContext);
        }
        callback.onResult(errorCode, message);
        return false;
    }

    /**
     * secondary is true from FlowTask and false from the retry in ResultHandler. If checkAndFetch
     * fails, nothing more happens here, and a config without channels finishes with 4031.
     */
    private void checkAndVerify(boolean secondary, final LoginState loginState) {
        if (AuthManager.getInstance().checkAndFetch(secondary,
                StringDecoder.decode(new byte[]{}, new byte[]{}), loginState)) {
            if (loginState.config.hasChannels(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String resolveNetworkId = NetworkHelper.resolveNetworkId(loginState.context);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + resolveNetworkId);
                routeRequest(loginState.config, resolveNetworkId, loginState);
                return;
            }
            loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            loginState.finish(4031);
        }
    }

    /**
     * Wraps the flow for FutureTask so it can run on the worker executor under a timed get; its
     * return value is always true and is not read.
     */
    public class FlowTask implements Callable {
        public LoginState flow;

        public FlowTask(LoginState state) {
            flow = state;
        }

        @Override
        public Object call() {
            return execute();
        }

        public Boolean execute() {
            proceedVerify(VerifyManager.this, true, flow);
            return true;
        }
    }

    /**
     * The network id is compared with three fixed values, each leading to one verifier and one
     * credential source: fallback credentials, primary appId/appSecret, or the secondary choice. A
     * matched but unavailable verifier logs and finishes with 2018, with the id appended to desc,
     * while an unknown id finishes with 2001.
     */
    private void routeRequest(ProviderConfig providerConfig, String str, LoginState loginState) {
        String str2;
        String str4;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
            cn.jiguang.verifysdk.authpage.VerifyManager operatorVerifier = cn.jiguang.verifysdk.authpage.VerifyManager.getInstance(appContext);
            if (operatorVerifier != null) {
                Context context = loginState.context;
                ProviderConfig.ChannelSet primaryChannels = providerConfig.primaryChannels;
                operatorVerifier.verify(context, primaryChannels.fallbackAppId, primaryChannels.fallbackAppSecret, loginState);
                return;
            }
            str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                BaseVerifier baseVerifier = BaseVerifier.obtainInstance(appContext);
                if (baseVerifier != null) {
                    ProviderConfig.ChannelSet channelSet = providerConfig.primaryChannels;
                    baseVerifier.submitCode(channelSet.appId, channelSet.appSecret, loginState);
                    return;
                }
                str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    VerifyAgent verifyAgent = VerifyAgent.getInstance(appContext);
                    if (verifyAgent != null) {
                        verifyAgent.startVerify(providerConfig.primaryChannels.selectSecondary(true), loginState);
                        return;
                    }
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    loginState.finish(2001);
                    return;
                }
            }
        }
        Logger2.debug(str2, str4);
        loginState.desc = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        loginState.finish(2018);
    }

    /**
     * Static bridge used by FlowTask and the retry path to reach the private checkAndVerify.
     */
    public static void proceedVerify(VerifyManager verifyManager, boolean z, LoginState loginState) {
        verifyManager.checkAndVerify(z, loginState);
    }

    /**
     * Sets the flag and returns the value just set, so callers can use it inline.
     */
    public static boolean setVerifying(VerifyManager verifyManager, boolean z) {
        verifyManager.verifying = z;
        return z;
    }

    /**
     * True from the start of a verify until its listener fires or setup throws; requestVerify
     * reads it to turn away overlapping requests.
     */
    public boolean verifying = false;

}
