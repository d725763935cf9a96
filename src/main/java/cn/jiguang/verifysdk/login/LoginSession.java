/*
 * Runs one login verification session over a set of carrier channels, either by returning a phone
 * number directly or by opening CtLoginActivity with a channel's keys and a signature. The
 * inherited cache keyed by device ID decides the path in init: a valid cached result goes straight
 * to the activity, otherwise the first active backup channel is authenticated through
 * verifyWithCallback. Each authentication callback reports a result code, may move on to another
 * backup channel when config mode is 1, and ends the shared LoginState with finish. init must run
 * before verify, because verify reads session and currentOperator; a main-looper timer,
 * notifyCode, cancel and reset can end or detach the session.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.LoginCallback;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.config.ProviderConfig.Channel;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.HashUtils;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.test.TestReporter;
import cn.jiguang.verifysdk.authpage.VerifyAgent;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;

import java.lang.ref.WeakReference;

import app.main.module.codec.StringDecoder;

/**
 * Extends VerifyAgent and uses its lock, cache, appContext, token, release, verifyWithCallback and
 * agentMap; every callback reads the mutable session field, so a reset or notifyCode makes later
 * callbacks find it null.
 */
public class LoginSession extends VerifyAgent {

    /**
     * Held weakly so this session does not keep the registered LoginCallback alive; request and
     * onPageClosed drop it after use.
     */
    public WeakReference<LoginCallback> callbackRef;

    /**
     * The channel being authenticated; fallback in init replaces it, so the success branch
     * launches the activity with the keys of the channel that actually succeeded.
     */
    public Channel currentOperator;

    /**
     * Bound to the main looper, so the timeout work runs on the UI thread and is ordered with
     * other main-thread posts.
     */
    public Handler timeoutHandler;

    /**
     * Set once verify's callback starts handling a result; notifyCode then skips finishing the
     * session a second time.
     */
    public boolean inProgress = false;

    /**
     * Shared state for the whole attempt; null before init and after reset or notifyCode, which
     * isReady reports.
     */
    public LoginState session;

    /**
     * Notified with (0, "", "") either on timeout or after verify's callback finishes the session.
     */
    public VerifyListener verifyListener;

    /**
     * Set by setNumber and added as an extra to the login activity only when non-null.
     */
    public String extraData;

    public LoginSession(Context c0) {
        super(c0);

        // Message what 2005 is both the timer key that verify schedules and the code the session
        // is finished with when the timer fires first.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A timeout that fires after reset or notifyCode finds session null and does
                // nothing.
                if (msg.what == 2005 && session != null) {
                    // Taken under the shared lock so the timeout cannot interleave with notifyCode
                    // or reset clearing the same fields.
                    synchronized (lock) {
                        // The listener is cleared after being told, so a later result in verify's
                        // callback will not notify it again.
                        if (verifyListener != null) {
                            verifyListener.onResult(0, "", "");
                            verifyListener = null;
                        }
                        if (LoginSession.this.session != null) {
                            LoginSession.this.session.finish(2005);
                        }
                    }
                }
            }
        };


    }

    @Override
    public void onPageShown() {

    }

    @Override
    public boolean isReady() {
        // True from init until reset or notifyCode clears the session.
        return session != null;
    }

    /**
     * Chooses between the cached path and a live authentication; every early failure clears the
     * cache entry so the next init does not reuse a result that could not be used.
     */
    public void init(final LoginState session) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A new attempt starts with no callback in progress, so notifyCode can finish this
        // session.
        inProgress = false;
        this.session = session;
        final String deviceId = DeviceIdHelper.getDeviceId(this.appContext);
        // Results are cached per device ID; success in the callback below stores here and isValid
        // decides whether an entry may still be used.
        VerifyResult verifyResult = cache.get(deviceId);

        if (verifyResult != null && cache.isValid(verifyResult)) {
            // Step 2005 is recorded before the cancel check, matching the order in the
            // live-authentication callback.
            session.markStep(2005);

            // A cancel during a cached lookup still ends the session with 2005 and discards the
            // cached entry.
            if (session.cancelled) {
                cache.clear();
                session.finish(2005);
                return;
            }

            // The cached sessionId names the channel that produced the result; without it the
            // channel cannot be found and the session ends with 2021.
            String operator = verifyResult.sessionId;
            if (TextUtils.isEmpty(operator)) {
                cache.clear();
                session.finish(2021);
                return;
            }

            TestReporter.report(3002, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), operator);

            // Looks up the active backup channel with the cached name; the second argument is true
            // here and false when picking a fallback below.
            Channel operatorParams = session.config.backupChannels.findActiveSecondary(operator, true);

            // A found channel is still unusable without an appKey, because the activity needs one.
            if (operatorParams == null || TextUtils.isEmpty(operatorParams.appKey)) {
                cache.clear();
                session.finish(2021);
            } else {
                currentOperator = operatorParams;
                // No authentication runs on this path; the cached signature is handed straight to
                // the activity.
                launchLoginActivity(operatorParams.appKey, operatorParams.appSecret, verifyResult.sign);
            }
        } else {
            // With no usable cache, a null name asks for any active backup channel to start from.
            Channel operatorParams =
                    session.config.backupChannels.findActiveSecondary(null, true);
            if (operatorParams == null || TextUtils.isEmpty(operatorParams.appKey)) {
                // No channel is available: a result with code 2006 is recorded in the trace and
                // the session ends with 2017.
                VerifyResult vR = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                vR.code = 2006;
                vR.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                session.trace.results.add(vR);
                session.finish(2017);
                return;
            }

            currentOperator = operatorParams;
            // The callback passes itself back to verifyWithCallback on fallback, so one instance
            // handles every channel tried in this attempt.
            this.verifyWithCallback(currentOperator, session,
                    new AuthCallback() {
                        @Override
                        public void onResult(String event, String diagnosis, int code,
                                                 String token, int innerCode,
                                                 String operatorType, String errorCode,
                                                 String errorMsg, String timeCost,
                                                 Bundle bundle) {

                            try {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                // The trace records the channel that reported, even when this
                                // result is later replaced by a fallback.
                                session.trace.channelName = event;

                                VerifyResult verifyResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                verifyResult.sessionId = event;
                                verifyResult.setRejectedDetail(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        innerCode, operatorType, errorCode, errorMsg, timeCost);

                                // Code 7000 is success on this path; any other code may trigger
                                // fallback before the session ends.
                                if (7000 != code) {
                                    // Code 6006 makes the agent call release before anything else
                                    // is decided.
                                    if (6006 == code) {
                                        release();
                                    }

                                    // The failed channel is marked used before the next lookup, so
                                    // the lookup can return a different channel.
                                    session.config.backupChannels.markUsed(event);

                                    // Fallback happens only in mode 1; in other modes the first
                                    // failure ends the session.
                                    if (1 == session.config.mode) {
                                        Channel temOC =
                                                session.config.backupChannels.findActiveSecondary(null, false);

                                        // Fall back to the next backup channel
                                        if (temOC != null && !event.equals(temOC.name)) {
                                            // A cancel noticed during fallback stops here without
                                            // finishing the session or trying another channel.
                                            if (session.cancelled) {
                                                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                                return;
                                            }

                                            // The failed result stays in the trace, so a chain of
                                            // fallbacks leaves one entry per failed channel.
                                            session.trace.results.add(verifyResult);
                                            // currentOperator must be updated before retrying,
                                            // because the success branch below reads its appKey
                                            // and appSecret.
                                            currentOperator = temOC;
                                            verifyWithCallback(temOC, session, this);
                                            return;
                                        }
                                    }
                                }
                                // Reached on success, when fallback is off, or when the next
                                // lookup returns the same channel name or nothing.
                                session.markStep(2005);
                                // After cancel the session is left unfinished here, as in the
                                // fallback branch.
                                if (session.cancelled) {
                                    Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                    return;
                                }
                                if (7000 == code) {
                                    // Only success is cached, so a later init on this device can
                                    // skip authentication while the entry stays valid.
                                    cache.put(deviceId, verifyResult);

                                    // The phone number goes into the inherited token field, not
                                    // into session.token as on failure.
                                    LoginSession.this.token = verifyResult.phone;
                                    session.desc = StringDecoder.decode(new byte[]{}, new byte[]{});

                                    // Uses currentOperator rather than the channel that started,
                                    // covering the case where a fallback succeeded.
                                    launchLoginActivity(currentOperator.appKey, currentOperator.appSecret, verifyResult.sign);
                                } else {
                                    session.token = verifyResult.token;
                                    session.trace.results.add(verifyResult);
                                    // Failure code 7001 is reported as 6001 and other codes pass
                                    // through; for example 7001 finishes with 6001 and 6006
                                    // finishes with 6006.
                                    int resultCode = 7001 == code ? 6001 : code;
                                    session.finish(resultCode);
                                }
                            } catch (Throwable x) {
                                // Any exception in result handling ends the session with 6001 so
                                // the caller still gets a finish.
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), x);
                                session.finish(6001);
                            }

                        }
                    }
            );
        }
    }

    /**
     * Copies the key and signature into the session before starting CtLoginActivity, so they are
     * readable alongside the intent extras.
     */
    private void launchLoginActivity(String appKey, String appSecret, String sign) {
        try {
            session.appKey = appKey;
            session.sign = sign;

            Intent intent = new Intent();
            intent.setClass(appContext, CtLoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that
            // is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appSecret);
            // The session's loginKey is passed so the activity can tie its result back to this
            // attempt.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), session.loginKey);

            // The number from setNumber is added only when set, so the activity may see the extra
            // missing.
            if (extraData != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            }
            appContext.startActivity(intent);
        } catch (Throwable inner) {
            // A failed launch is only logged; the session is not finished here.
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + inner);
        }
    }


    /**
     * Ends the session from outside with the given code unless verify's callback has already taken
     * over, then detaches session and listener either way.
     */
    @Override
    public void notifyCode(int code) {
        synchronized (lock) {
            // inProgress true means verify's callback is finishing the session itself, so
            // finishing here would report twice.
            if (session != null && !inProgress) {

                // Codes 6002 and 6003 each give the session token its own fixed value; other codes
                // leave the token unchanged.
                if (code == 6002) {
                    session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (code == 6003) {
                    session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Reads currentOperator.name without a null check, so init must have chosen a
                // channel before this is called.
                session.trace.channelName = currentOperator.name;
                session.desc = StringDecoder.decode(new byte[]{}, new byte[]{});

                VerifyResult verifyResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A fallback result with code 6010 is recorded under the current channel name
                // before finish.
                verifyResult.setFallback(StringDecoder.decode(new byte[]{}, new byte[]{}), 6010,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                verifyResult.sessionId = currentOperator.name;
                session.trace.results.add(verifyResult);
                session.finish(code);
            }

            // Cleared even when nothing was finished, so callbacks that arrive later see a null
            // session and return.
            session = null;
            verifyListener = null;
        }
    }

    @Override
    public void setCallback(LoginCallback callback) {
        // Replaces any earlier reference; the old one is not cleared here.
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void verify(VerifyListener listener) {
        // Requires init to have stored a session, otherwise this dereference fails before any
        // authentication starts.
        this.session.begin();
        // Starts the timeout; session.timeout is in milliseconds, as sendEmptyMessageDelayed
        // expects, and the callback removes the message as soon as any result arrives.
        timeoutHandler.sendEmptyMessageDelayed(2005, this.session.timeout);
        this.verifyListener = listener;
        // Clears the trace so this attempt's results are not mixed with entries from init's cached
        // or fallback path.
        this.session.trace.results.clear();

        AuthCallback authCallback =
                new AuthCallback() {
                    @Override
                    public void onResult(String event, String diagnosis, int code,
                                             String token, int innerCode,
                                             String operatorType, String errorCode,
                                             String errorMsg, String timeCost,
                                             Bundle bundle) {

                        try {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                            // Removing the timer first means the timeout cannot also finish the
                            // session once a result is being handled.
                            timeoutHandler.removeMessages(2005);
                            // A reset or notifyCode before the result arrives leaves session null;
                            // the result is logged and dropped.
                            if (session == null) {
                                Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                return;
                            }
                            // After cancel the result is dropped without finishing the session or
                            // notifying the listener.
                            if (session.cancelled) {
                                Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                return;
                            }
                            session.trace.channelName = event;
                            // Set before finishing so a concurrent notifyCode does not finish this
                            // session with its own code.
                            inProgress = true;

                            VerifyResult verifyResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            verifyResult.sessionId = event;
                            verifyResult.setRejected(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    innerCode, operatorType, errorCode, timeCost);

                            String result;
                            String detail;
                            // Code 6000 is success here: the phone number becomes the token.
                            if (6000 == code) {
                                result = verifyResult.phone;
                                detail = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // For the channel named AuthController.KEY_TAG_E the device's
                                // cache entry is overwritten with null after success.
                                if (AuthController.KEY_TAG_E.equals(currentOperator.name)) {
                                    String deviceId = DeviceIdHelper.getDeviceId(appContext);
                                    cache.put(deviceId, null);
                                }
                            } else {
                                // On failure the stored result's token is used and the callback's
                                // token parameter becomes the description.
                                result = verifyResult.token;
                                // Code 6006 calls release, as in the other two callbacks.
                                if (6006 == code) {
                                    release();
                                }
                                detail = token;
                            }

                            // Checked again because session is a shared field that reset can clear
                            // on another thread.
                            if (session != null) {
                                session.token = result;
                                session.trace.channelName = currentOperator.name;
                                session.desc = detail;
                                session.trace.results.add(verifyResult);
                                session.finish(code);
                            }
                            // The listener is told after finish, but is not cleared here, unlike
                            // on timeout.
                            if (verifyListener != null) {
                                verifyListener.onResult(0, "", "");
                            }
                        } catch (Throwable x) {
                            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + x);
                            if (session != null) {
                                session.finish(6001);
                            }
                        }
                    }
                };

        // Reads currentOperator.name directly, so init must have set a channel before verify is
        // called.
        AuthController controller = VerifyAgent.agentMap.get(this.currentOperator.name);
        if (controller != null) {
            Channel operator = this.currentOperator;
            if (operator != null) {
                // onEvent passes the keys and the timeout narrowed to int before startAuth, the
                // same order as in startVerify.
                controller.onEvent(operator.appKey, operator.appSecret, (int) this.session.timeout, null);
                controller.startAuth(authCallback);
                return;
            }
        }
        // With no controller registered for the channel name, the error is logged and the session
        // ends with 6001.
        String defaultName = StringDecoder.decode(new byte[]{}, new byte[]{});
        Channel operator = this.currentOperator;
        String operatorName = operator != null ? operator.name : defaultName;
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorName);
        LoginState state = this.session;
        if (state != null) {
            // Read into a local so a concurrent reset cannot clear the field between the check and
            // the call.
            state.finish(6001);
        }
    }

    @Override
    public void setNumber(String number) {
        // Stored for the next launch of the login activity; it has no effect on an activity
        // already started.
        this.extraData = number;
    }

    @Override
    public void request(boolean isPresetNum, RequestCallback<String> callback) {
        // Does nothing when no callback is registered or it has already been collected.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onResult(isPresetNum, callback);
            // 获取元素后释放callback
            onPageClosed();
        }
    }

    @Override
    public void onPageClosed() {
        // Safe to call twice; the second call finds the reference already null.
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        try {
            // Before the SDK is initialized this answers true without checking the manifest.
            if (!VerifyAgent.isInitialized()) {
                return true;//not strict check
            }
            // Support requires CtLoginActivity to resolve for this context; if it does not, the
            // class name is logged and false is returned.
            boolean activityDeclared = DeviceInfo.isActivityResolvable(context, CtLoginActivity.class);
            if (!activityDeclared) {
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + CtLoginActivity.class.getCanonicalName());
                return false;
            }
            return true;
        } catch (Throwable t) {
            // Any exception during the check is logged and treated as unsupported.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            return false;
        }
    }

    @Override
    public void cancel() {
        if (this.session != null) {
            // Only marks the session cancelled; each callback checks session.cancelled and stops
            // without finishing.
            session.cancel(1);
        }
    }

    @Override
    public void reset() {
        // Under the lock so this does not interleave with the timeout or notifyCode touching the
        // same fields.
        synchronized (lock) {
            if (session != null) {
                session = null;
            }

            verifyListener = null;
        }
    }

    /**
     * Authenticates one given channel, falling back recursively in mode 1; unlike init, success
     * code is 2000 and currentOperator is not changed.
     */
    @Override
    public void startVerify(final Channel operator,
                            final LoginState session) {
        try {
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A null channel records a 2006 result and ends the session with 2017, matching init
            // when no channel is found.
            if (operator == null) {
                VerifyResult vR = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                vR.code = 2006;
                vR.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                session.trace.results.add(vR);
                session.finish(2017);
                return;
            }

            AuthCallback authCallback =
                    new AuthCallback() {
                        @Override
                        public void onResult(String event, String diagnosis, int code,
                                                 String token, int innerCode,
                                                 String operatorType, String errorCode,
                                                 String errorMsg, String timeCost,
                                                 Bundle bundle) {

                            try {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                VerifyResult verifyResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                verifyResult.sessionId = event;
                                verifyResult.setRejected(token, innerCode, operatorType, errorCode, timeCost);

                                // Any code other than 2000 is a failure that may lead to trying
                                // another channel.
                                if (2000 != code) {
                                    if (6006 == code) {
                                        release();
                                    }

                                    // Marks the failed channel before the lookup, so the lookup
                                    // can move past it.
                                    session.config.backupChannels.markUsed(event);
                                    int allCount = session.config.mode;

                                    // Mode 1 enables fallback; other modes log and fall through to
                                    // finish with the failure code.
                                    if (1 == allCount) {
                                        String _curName = operator.name;

                                        Channel _nextChannel =
                                                session.config.backupChannels.findActiveSecondary(null, false);
                                        // No next channel, or one with the same name as the failed
                                        // channel, means the failure is final.
                                        if (_nextChannel == null
                                                || _curName.equals(_nextChannel.name)) {
                                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        } else {
                                            // A cancel noticed here stops the chain without
                                            // finishing the session.
                                            if (session.cancelled) {
                                                Logger2.verbose(StringDecoder.decode(new byte[]{24, -68, 14, -128, 12, -128, 57,
                                                                -99, 5, -112, 33, -123, 40, -121}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                                return;
                                            }

                                            // The failed result is kept in the trace before moving
                                            // on, so each tried channel leaves one entry.
                                            session.trace.results.add(verifyResult);
                                            session.trace.channelName = event;
                                            // Recursion builds a fresh callback for the next
                                            // channel; each level returns right after starting it.
                                            startVerify(_nextChannel, session);
                                            return;
                                        }
                                    } else {
                                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }


                                // Reached on success or on a final failure; cancel is checked once
                                // more before the result is recorded.
                                session.markStep(2005);
                                if (session.cancelled) {
                                    Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + diagnosis);
                                    return;
                                }
                                session.trace.channelName = event;
                                session.trace.results.add(verifyResult);

                                String obj;
                                // On success the description is the result's channel when not
                                // blank, otherwise a fixed value, and the token is the phone
                                // number.
                                if (2000 == code) {
                                    if (!HashUtils.isBlank(verifyResult.channel)) {
                                        obj = verifyResult.channel;
                                    } else {
                                        obj = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }

                                    session.desc = obj;


                                    // obj is reused: it held the description, now it becomes the
                                    // phone number stored as the token.
                                    obj = verifyResult.phone;
                                } else {
                                    obj = verifyResult.token;
                                }

                                // On failure the token is the stored result's token and the
                                // description is left unchanged.
                                session.token = obj;
                                session.finish(code);
                            } catch (Throwable x) {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), x);

                                session.trace.channelName = event;
                                // Exceptions while handling a result end the session with 2001,
                                // unlike 6001 in verify and init.
                                session.finish(2001);
                            }
                        }
                    };

            // Reports each channel attempt, including each fallback, with code 4001 and the
            // channel name.
            TestReporter.report(4001, StringDecoder.decode(new byte[]{}, new byte[]{}), operator.name);
            AuthController controller =
                    VerifyAgent.agentMap.get(operator.name);

            // A channel name with no registered controller ends the session with 6001 instead of
            // trying the next channel.
            if (controller != null) {
                controller
                        .onEvent(operator.appKey, operator.appSecret, (int) session.timeout,
                                null);
                controller.startAuth(authCallback);
            } else {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + operator.name);
                session.finish(6001);
            }
        } catch (Throwable x) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), x);
            // Exceptions while setting up the attempt end the session with 2001; a null session
            // argument would fail here as well.
            session.finish(2001);
        }
    }
}
