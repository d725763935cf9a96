/*
 * Runs a phone-number login flow for one LoginState. initialize either reuses a VerifyResult
 * stored per device id or asks requestVerify for a fresh one, falling back to other backup
 * channels on failure, and on success opens CtLoginActivity with the chosen channel's appKey and
 * appSecret. verify instead hands a key and extra value to activeProvider and finishes the state
 * with the event code it reports. setListener later reads the stored result back, finishes the
 * state with 6000 or 6006 and clears it; notifyCode and reset also clear state and listener under
 * lock.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.LoginCallback;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.authpage.VerifyManager;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.config.ProviderConfig.Channel;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.test.TestReporter;

import java.lang.ref.WeakReference;

public class LoginController extends VerifyManager {
    /**
     * Channel used by the current attempt; its appKey and appSecret go to the login page, and its
     * name is written into the trace by notifyCode.
     */
    public Channel cachedLogin;
    /**
     * Guards state and listener in notifyCode and reset, which both read and then null them.
     */
    public final Object lock = new Object();
    /**
     * Flow currently being served; null means none is in progress, which is what isReady reports.
     */
    public LoginState state;
    public String extraData; // 额外数据
    /**
     * In this class only initialize writes it, setting it false; notifyCode reports a code only
     * while it is false.
     */
    public boolean stopped = false; // 是否已停止
    /**
     * Released by onPageClosed, which request calls right after forwarding a result.
     */
    public WeakReference<LoginCallback> listenerRef; // 登录回调的弱引用
    /**
     * Written by setListener and set back to null by notifyCode and reset.
     */
    public VerifyListener listener; // 验证监听器

    /**
     * Static accessor used from the anonymous callbacks in initialize.
     */
    public static Channel getCachedLogin(LoginController controller) {
        return controller.cachedLogin;
    }

    /**
     * Stores the channel and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static Channel setCachedLogin(LoginController controller, Channel channel) {
        controller.cachedLogin = channel;
        return channel;
    }

    /**
     * Records the page id, sign and session id on the state, then starts the login page with sign,
     * channel, page id, phone, extra message and the state's loginToken as extras. Any failure,
     * including an activity that cannot be started, is only logged, so the state is not finished
     * from here.
     */
    private void launchLoginActivity(Context context, String renderPageId, String extraMsg, VerifyResult result) {
        try {
            state.appKey = renderPageId;
            state.sign = result.sign;
            state.trace.channelName = result.sessionId;
            Intent intent = new Intent();
            intent.setClass(context, CtLoginActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
            // context; without it startActivity throws and the catch below only logs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), result.sign);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), result.channel);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), renderPageId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), result.phone);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraMsg);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), state.loginToken);
            // extraData comes from setChannel and is attached only when it was set.
            if (extraData != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            }
            context.startActivity(intent);
        } catch (Throwable t) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
    }

    /**
     * Static bridge so the anonymous callback in initialize can reach the private launcher.
     */
    public static void startLoginActivity(LoginController controller, Context context, String renderPageId, String extraMsg, VerifyResult result) {
        controller.launchLoginActivity(context, renderPageId, extraMsg, result);
    }

    /**
     * Reports a code for the running flow: while a state exists and stopped is false it picks a
     * token for 6002 and 6003, appends a fallback result with code 6010 tagged with the cached
     * channel's name, and finishes the state with the given code. State and listener are dropped
     * in every case, so later calls do nothing until initialize sets a new state.
     */
    @Override
    public void notifyCode(int code) {
        synchronized (lock) {
            if (state != null && !stopped) {
                if (code == 6002) {
                    state.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (code == 6003) {
                    state.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Reads cachedLogin, which initialize assigns before either launching the page or
                // starting a request.
                state.trace.channelName = cachedLogin.name;
                state.trace.channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.setFallback(StringDecoder.decode(new byte[]{}, new byte[]{}), 6010, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                result.sessionId = cachedLogin.name;
                state.trace.results.add(result);
                state.finish(code);
            }
            // Cleared outside the if, so even a call that reported nothing ends the flow.
            state = null;
            listener = null;
        }
    }

    /**
     * The cached path runs when the store holds a valid result for this device id; otherwise a
     * channel is picked and requestVerify is started. Each failure on the cached path clears the
     * store, so the next initialize goes to the network path.
     */
    @Override
    public void initialize(Context context, LoginState state) {
        this.context = context;
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = false;
        this.state = state;

        String deviceId = DeviceIdHelper.getDeviceId(context);
        VerifyResult res = store.get(deviceId);
        if (res != null && store.isValid(res)) { // 使用已缓存的结果
            int psStage = 2005;
            state.markStep(psStage);
            // Cancellation is checked after marking step 2005, and the state is finished with that
            // same step code.
            if (state.cancelled) {
                store.clear();
                state.finish(psStage);
                return;
            }
            String sessionId = res.sessionId;
            // A cached result without a session id cannot be matched to a channel, so the cache is
            // dropped and the flow ends with 2021.
            if (TextUtils.isEmpty(sessionId)) {
                store.clear();
                state.finish(2021);
                return;
            }
            // Looks up an active channel for the cached session id; a missing channel or one
            // without appKey also ends the flow with 2021.
            Channel channel = state.config.backupChannels.findActiveTertiary(sessionId, true);
            if (channel == null || TextUtils.isEmpty(channel.appKey)) {
                store.clear();
                state.finish(2021);
                return;
            }
            cachedLogin = channel;
            TestReporter.report(3002, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // The channel's appKey is passed as the page id and its appSecret as the extra
            // message.
            launchLoginActivity(context, channel.appKey, channel.appSecret, res);
        } else {
            // A null session id asks for any active channel rather than a specific one.
            Channel channel = state.config.backupChannels.findActiveTertiary(null, true);
            if (channel == null || TextUtils.isEmpty(channel.appKey)) {
                // No usable channel: a result with code 2006 is recorded in the trace and the flow
                // finishes with 2017.
                VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.code = 2006;
                result.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                state.trace.results.add(result);
                state.finish(2017);
                return;
            }
            cachedLogin = channel;
            requestVerify(context, channel, state, new AuthCallback() {
                // Handles each channel's answer; the same callback object is passed again on a
                // retry, so one instance may run several times for one flow. Here state is the
                // initialize parameter, so it stays usable even after reset nulls the field.
                @Override
                public void onResult(String sessionId, String eventName, int eventCode, String eventName2, int code, String token, String channel, String params, String channelName, Bundle result) {
                    try {
                        int psStage = 2005;
                        state.markStep(psStage);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
                        // A cancelled flow is left as it is: the answer is logged and the state is
                        // not finished here.
                        if (state.cancelled) {
                            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                            return;
                        }
                        state.trace.channelName = sessionId;
                        VerifyResult tempRes = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        tempRes.sessionId = sessionId;
                        String jsonString;
                        // The bundle may be null, in which case no JSON string is parsed into the
                        // result.
                        if (result != null) {
                            jsonString = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            jsonString = null;
                        }
                        tempRes.parseResult(StringDecoder.decode(new byte[]{}, new byte[]{}), code, token, channel, params, eventName2, jsonString);
                        // Any code other than 7000 is a failure; 6006 also resets the controller
                        // before failover is tried.
                        if (7000 != eventCode) {
                            if (6006 == eventCode) {
                                LoginController.this.reset();
                            }
                            Logger2.debug(StringDecoder.decode(new byte[]{-49, 40, -39, 21, -37, 20, -18, 9, -46, 4, -10, 17, -1, 19}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The failed channel is marked used before asking for another one.
                            state.config.backupChannels.markUsed(sessionId);
                            // Failover happens only when the config mode is 1; in other modes a
                            // failure goes straight to finish.
                            if (1 == state.config.mode) {
                                Channel tempChannel = state.config.backupChannels.findActiveTertiary(null, false);
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tempChannel);
                                // Retries only with a different channel. Example: channel A fails,
                                // the lookup returns B, so cachedLogin becomes B, A's result stays
                                // in the trace and B is requested; if the lookup returns null or A
                                // again, the flow falls through to finish.
                                if (tempChannel != null && !sessionId.equals(tempChannel.name)) {
                                    if (state.cancelled) {
                                        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
                                        return;
                                    }
                                    setCachedLogin(LoginController.this, tempChannel); // 切换到下一个渠道
                                    state.trace.results.add(tempRes);
                                    requestVerify(context, tempChannel, state, this);
                                    return;
                                }
                            }
                        }
                        // A success is stored under the device id, where setListener and the next
                        // initialize read it back before the login page opens.
                        if (7000 == eventCode) {
                            store.put(deviceId, tempRes);
                            state.trace.channelName = tempRes.channel;
                            startLoginActivity(LoginController.this, context, getCachedLogin(LoginController.this).appKey, getCachedLogin(LoginController.this).appSecret, tempRes);
                        } else {
                            state.trace.results.add(tempRes);
                            state.token = token;
                            // 7001 is reported as 6001; any other failure code is passed through
                            // unchanged, so 6006 finishes as 6006.
                            int failCode = 7001 == eventCode ? 6001 : eventCode;
                            state.finish(failCode);
                        }
                    } catch (Throwable t) {
                        Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
                        state.finish(6001);
                    }
                }
            });
        }
    }

    /**
     * Both key and extra must be non-empty; otherwise a 2006 result is recorded and the flow
     * finishes with 2017 without contacting the provider. Errors thrown while starting the request
     * finish with 2001 and keep the exception text as the result token.
     */
    @Override
    public void verify(Context context, String key, String extra, LoginState state) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(extra)) {
                VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
                result.code = 2006;
                result.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                state.trace.channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                state.trace.results.add(result);
                state.finish(2017);
                return;
            }
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            TestReporter.record(4001, StringDecoder.decode(new byte[]{116, 19, 103, 34, 124, 29, 118, 24, -5, -58, -112, -111, -121, -34}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The state's timeout is cast to int, which drops any fraction.
            activeProvider.reportEvent(key, extra, (int) state.timeout, null);
            // The listener is installed after reportEvent, so the provider's answer arrives
            // through this callback.
            activeProvider.setListener(new AuthCallback() {
                @Override
                public void onResult(String sessionId, String eventName, int eventCode, String eventName2, int code, String token, String channel, String params, String channelName, Bundle result) {
                    try {
                        int psStage = 2005;
                        state.markStep(psStage);
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName2);
                        if (state.cancelled) {
                            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName2);
                            return;
                        }
                        state.trace.channelName = sessionId;
                        VerifyResult result2 = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result2.sessionId = sessionId;
                        result2.checkResult(code, channel, token, eventName2);
                        state.trace.results.add(result2);
                        // On 2000 the phone from the checked result becomes the state's token; on
                        // other codes except 6006 the raw token is used.
                        if (2000 == eventCode) {
                            state.token = result2.phone;
                            state.trace.channelName = result2.channel;
                        } else if (6006 == eventCode) {
                            // Reset nulls the state field, but the captured state parameter is
                            // still finished below with 6006.
                            LoginController.this.reset();
                        } else {
                            state.trace.channelName = result2.channel;
                            state.token = token;
                        }
                        // Every branch finishes with the provider's event code unchanged.
                        state.finish(eventCode);
                    } catch (Throwable t) {
                        Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                        // An exception inside the callback ends the flow with 2001.
                        state.finish(2001);
                    }
                }
            });
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.token = t.toString();
            state.trace.channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
            state.trace.results.add(result);
            state.finish(2001);
        }
    }

    /**
     * Held weakly so the controller does not keep the caller alive; once it is collected, request
     * does nothing.
     */
    @Override
    public void setCallback(LoginCallback callbackRef) {
        this.listenerRef = new WeakReference<>(callbackRef);
    }

    /**
     * Completes the flow from the stored result: the state is reset and its trace emptied, then it
     * finishes with 6000 and the stored phone as token, or with 6006 when no result or phone is
     * stored. The callback then gets onResult(0, "", ""), and reset clears state and listener, so
     * neither stays set after the call returns.
     */
    @Override
    public void setListener(VerifyListener callback) {
        try {
            String deviceId = DeviceIdHelper.getDeviceId(context);
            if (state != null) {
                state.reset();
                VerifyResult res = store.get(deviceId);
                // Cleared after the read so the stored result is the only entry left in the trace.
                state.trace.results.clear();
                if (res == null || TextUtils.isEmpty(res.phone)) {
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(res).toString());
                    state.finish(6006);
                } else {
                    state.trace.results.add(res);
                    state.token = res.phone;
                    state.resultSource = res.source;
                    state.trace.channelName = res.channel;
                    state.trace.channelName = res.sessionId;
                    state.finish(6000);
                }
            } else {
                Logger2.error2(StringDecoder.decode(new byte[]{48, -112, 38, -83, 36, -84, 17, -79, 45, -68, 9, -87, 0, -85}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            listener = callback;
            if (callback != null) {
                callback.onResult(0, "", "");
            }
            reset();
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            // State is still set only if the failure happened before reset ran, so it is finished
            // with 6001 here.
            if (state != null) {
                state.finish(6001);
            }
        }
    }

    /**
     * Kept as extraData and added to the login page intent when present.
     */
    @Override
    public void setChannel(String channel) {
        extraData = channel;
    }

    /**
     * Forwards the result and callback to the login callback, then releases it, so each registered
     * callback receives at most one request.
     */
    @Override
    public void request(boolean result, RequestCallback<String> callback) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onResult(result, callback);
            onPageClosed();
        }
    }

    @Override
    public void onPageClosed() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }

    /**
     * Checks that CtLoginActivity can be resolved before the page is launched; any exception
     * during the check counts as not ready.
     */
    @Override
    public boolean isEnvironmentReady(Context ctx) {
        try {
            if (!VerifyManager.isInitialized()) return true;
            if (!DeviceInfo.isActivityResolvable(ctx, CtLoginActivity.class)) {
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + CtLoginActivity.class.getCanonicalName());
                return false;
            }
            return true;
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            return false;
        }
    }

    /**
     * Finishes with code 1 but leaves state set, unlike reset and notifyCode.
     */
    @Override
    public void cancel() {
        if (state != null) state.finish(1);
    }

    /**
     * Drops state and listener under the same lock as notifyCode so neither sees a half-cleared
     * flow.
     */
    @Override
    public void reset() {
        synchronized (lock) {
            if (state != null) {
                state = null;
            }
            listener = null;
        }
    }

    @Override
    public boolean isReady() {
        return state != null;
    }

    @Override
    public void onPageShown() {
    }
}
