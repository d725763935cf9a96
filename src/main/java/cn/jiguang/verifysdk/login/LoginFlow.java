/*
 * Runs a carrier one-tap login session held in the shared `session` field. `requestPhoneNumber`
 * either reuses a cached `VerifyResult` stored under the device id or fetches a new one through
 * `startVerify`, and on failure it can move on to other channels. A selected channel then goes
 * either through in-app pre-login (`requestPreLogin`) or to `CtLoginActivity`. `requestVerify` and
 * `onActionClicked` post a what=2005 timeout on the main looper, and each auth callback removes
 * it, records a `VerifyResult` in `session.trace.results` and ends the session with
 * `session.finish(code)`. `notifyCode`, `request` and `reset` drop `session`, and the callbacks in
 * `requestVerify` and the timeout handler read that field, so after this they return without
 * acting.
 */
package cn.jiguang.verifysdk.login;

import android.app.Activity;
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
import cn.jiguang.verifysdk.authpage.AuthPageController;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.config.ProviderConfig.Channel;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.test.TestReporter;

import app.main.module.codec.StringDecoder;

/**
 * 一键登录校验流程
 */
public class LoginFlow extends BaseVerifier {

    /**
     * The session in progress. `requestPhoneNumber` sets it, and `notifyCode`, `request` and
     * `reset` set it back to null; `isTokenValid` reports only whether it is non-null.
     */
    public LoginState session;
    /**
     * Set by `requestVerify` and called with (0, "", "") when a result arrives. The timeout
     * handler nulls it after calling it, so that path reports only once.
     */
    public VerifyListener listener;
    /**
     * Set to true once an auth callback has delivered a result and back to false at the start of
     * `requestPhoneNumber`. While it is true, `notifyCode` and `request` skip their fallback
     * finish, so an already resolved session is not finished a second time.
     */
    public boolean cancelled = false;

    //当前使用的运营商通道
    public Channel carrierInfo;

    /**
     * Stored by `checkPhone` and added to the `CtLoginActivity` intent only when it is non-null.
     * The `submitCode` parameter with the same name shadows this field.
     */
    public String pendingToken;

    /**
     * Timeout handler bound to the main looper. `requestVerify` and `onActionClicked` post message
     * 2005 with a delay of `session.timeout`, and the auth callbacks remove it once a result
     * arrives, so it fires only when no result came in time.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than 2005 are ignored, and so is a null session, which after `reset`
            // or `notifyCode` means there is nothing left to finish.
            if (msg.what == 2005 && session != null) {
                if (listener != null) {
                    listener.onResult(0, "", "");
                    listener = null;
                }
                AuthPageController.updatePageOnMainThread();
                // The session is finished with 2005 before the page is closed, and the page is
                // closed only when `autoFinish` is set.
                session.finish(2005);
                if (session.autoFinish) {
                    AuthPageController.finishCurrentPage(null, null);
                }
            }
        }
    };

    /**
     * Builds the callback for `requestPreLogin`. The `session` inside it is the captured
     * parameter, not the field, so nulling the field does not stop this callback.
     */
    private AuthCallback preLoginCallback(final LoginState session) {
        return new AuthCallback() {
            @Override
            public void onResult(String sessionID, String callbackDesc, int code, String msg, int retryTimes, String innerAction, String resultSource, String accessToken, String securityPhone, Bundle extra) {
                try {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionID + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction);
                    // The timeout is removed first so the handler cannot finish the session with
                    // 2005 while this result is still being recorded.
                    timeoutHandler.removeMessages(2005);
                    // A session that has already ended, for example through the timeout, is only
                    // logged and left as it is.
                    if (session.ended) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionID + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction);
                        return;
                    }
                    // Marks the flow as resolved so that a later `notifyCode` or `request` does
                    // not add a fallback result.
                    cancelled = true;
                    VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.sessionId = sessionID;
                    // A null `extra` bundle passes an empty string instead of reading a key.
                    result.setResult(retryTimes, resultSource, msg, innerAction, extra == null ? "" : extra.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                    session.trace.results.add(result);
                    session.trace.channelName = sessionID;
                    // Code 6000 takes its token from the result. Every other code sets only
                    // `desc`; in addition, 6003 sets a fixed decoded token and 103902 cancels the
                    // session. All codes then reach `finish(code)`.
                    if (6000 == code) {
                        session.token = result.token;
                        session.desc = result.detail;
                    } else {
                        session.desc = result.detail;
                        if (6003 == code) {
                            session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (code == 103902) {
                            // `cancel()` calls `session.cancel(1)` on the field. The session is
                            // still finished with 103902 right after.
                            LoginFlow.this.cancel();
                        }
                    }
                    session.finish(code);
                    if (session.autoFinish) {
                        AuthPageController.finishCurrentPage(null, null);
                    }
                    AuthPageController.updatePageOnMainThread();
                } catch (Throwable e) {
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    session.finish(6001);
                }
            }
        };
    }

    /**
     * Stops at once with the precheck code when `checkVerifyEnable` returns a non-zero value.
     * Otherwise it starts auth on the controller for `carrierInfo.name`, but only if that
     * controller reports ready.
     */
    private void requestPreLogin(final LoginState session) {
        Message message = new Message();
        int wifiCode = DefaultVerifier.getInstance().checkVerifyEnable(appContext, false, message);
        // `checkVerifyEnable` fills in `message.what`, and its value is kept on the session as
        // `precheckWhat`.
        session.precheckWhat = message.what;
        if (wifiCode != 0) {
            session.finish(wifiCode);
            return;
        }
        // Results recorded while channels were being chosen are dropped here, so the trace holds
        // only the pre-login outcome.
        session.trace.results.clear();

        session.markStep(2005);
        AuthController cts = channelMap.get(carrierInfo.name);
        if (cts.isReady()) {
            cts.startAuth(preLoginCallback(session));
        }
    }

    /**
     * Saves `appId` and `subscribeId` on the session and then launches `CtLoginActivity`. Errors
     * are only logged, and the session is not finished on that path.
     */
    private void startLoginActivity(String appId, String appKey, String subscribeId) {
        try {
            session.appId = appId;
            //记录subscribeId切换认证时使用
            session.subscribeId = subscribeId;
            Intent intent = new Intent();
            intent.setClass(appContext, CtLoginActivity.class);
            // `appContext` is not an Activity, and Android requires `FLAG_ACTIVITY_NEW_TASK` to
            // start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subscribeId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), session.autoFinish);
            if (pendingToken != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingToken);
            }
            appContext.startActivity(intent);
        } catch (Throwable throwable) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
        }
    }

    @Override
    public void onPageShown() {
    }

    /**
     * Calls `session.cancel(1)` when a session exists; with no session it does nothing.
     */
    @Override
    public void cancel() {
        if (session != null) {
            session.cancel(1);
        }
    }

    /**
     * Records a fallback result with code 6010 and finishes with the given code, but only if no
     * auth result has arrived yet. Example: `notifyCode(6002)` sets the 6002 token and finishes
     * with 6002, while with `cancelled` true it only clears the fields.
     */
    @Override
    public void notifyCode(final int code) {
        if (session != null) {
            if (!cancelled) {
                if (code == 6002) {
                    session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (code == 6003) {
                    session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                session.trace.channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                session.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.setFallback(StringDecoder.decode(new byte[]{}, new byte[]{}), 6010, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                result.sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
                session.trace.results.add(result);
                session.finish(code);
            }
        }
        // Session and listener are cleared in every case, which makes later `requestVerify`
        // callbacks and the timeout handler return without acting.
        session = null;
        listener = null;
    }

    @Override
    public void setCallback(LoginCallback lc) {
    }

    @Override
    public void checkPhone(String phone) {
        pendingToken = phone;
    }

    /**
     * Reports the code together with the `pendingToken` argument and the session timeout (cast to
     * int) to `activeChannel`, then installs a listener that finishes this `session` argument with
     * the status it returns. No timeout message is armed or removed on this path.
     */
    @Override
    public void submitCode(final String code, final String pendingToken, final LoginState session) {
        TestReporter.record(4001, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        activeChannel.reportEvent(code, pendingToken, (int) session.timeout, null);
        //设置认证鉴权回调
        activeChannel.setListener(new AuthCallback() {
            @Override
            public void onResult(String sessionId, String action, int stat, String cts, int retryTimes, String innerAction, String resultSource, String accessToken, String securityPhone, Bundle extra) {
                try {
                    // The step is marked before the `ended` check, so even a late result records
                    // it.
                    session.markStep(2005);
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + stat + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction);
                    if (session.ended) {
                        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + stat + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction);
                        return;
                    }

                    VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.sessionId = sessionId;
                    session.trace.channelName = sessionId;
                    result.sessionId = sessionId;
                    result.setDetailedResult(retryTimes, resultSource, cts, innerAction, securityPhone, extra == null ? "" : extra.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                    session.desc = result.detail;
                    // Only status 2000 copies the token into the session; every status is passed
                    // unchanged to `finish`.
                    if (2000 == stat) {
                        session.token = result.token;
                    }
                    session.finish(stat);
                } catch (Throwable e) {
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    // Any throwable ends the session with 2001.
                    session.finish(2001);
                }
            }
        });
    }

    /**
     * Closing the page while the login type is still unknown and no result has arrived records a
     * 6010 fallback result and finishes the session with 6002.
     */
    @Override
    public void request(boolean success, final RequestCallback<String> callback) {
        //关闭授权页
        if (session != null && session.loginType == LoginState.LoginType.LOGIN_TYPE_UNKNOWN && !cancelled) {
            session.token = StringDecoder.decode(new byte[]{}, new byte[]{});
            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.setFallback(StringDecoder.decode(new byte[]{}, new byte[]{}), 6010, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            result.sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
            session.trace.results.add(result);
            session.finish(6002);
        }
        try {
            // `session` is nulled only after the page close and `ACTION_QUIT` both succeed; if
            // either throws, the error is logged and the field stays set.
            AuthPageController.finishCurrentPage(success, callback);
            activeChannel.handleAction(AuthController.ACTION_QUIT, null);
            session = null;
        } catch (Throwable e) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

    }

    @Override
    public boolean isActivityReady(Activity activity) {
        // Passes the result of `ACTION_IS_LOGIN_ACTIVITY` for this activity through, cast to
        // Boolean.
        return (Boolean) activeChannel.handleAction(AuthController.ACTION_IS_LOGIN_ACTIVITY, activity);
    }

    /**
     * Starts the session clock, arms the 2005 timeout and marks the trace start, the same steps
     * that open `requestVerify`. It does nothing while there is no session or trace.
     */
    @Override
    public void onActionClicked() {
        if (session != null && session.trace != null) {
            session.begin();
            timeoutHandler.sendEmptyMessageDelayed(2005, session.timeout);
            session.trace.markStart();
        }
    }

    /**
     * Stores the token as the session's `subscribeId`, but only while a session exists.
     */
    @Override
    public void releaseToken(String token) {
        if (session != null) {
            session.subscribeId = token;
        }
    }

    /**
     * Entry point of the flow. It adopts the given session and resets `cancelled`, then takes the
     * cached path or the fresh-fetch path.
     */
    @Override
    public void requestPhoneNumber(String netKey, String token, final LoginState session) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        cancelled = false;
        LoginFlow.this.session = session;
        //获取设备标识查询缓存
        final String deviceId = DeviceIdHelper.getDeviceId(appContext);
        // The cache is keyed by device id, and an entry is used only if `store.isValid` accepts
        // it.
        VerifyResult result = store.get(deviceId);
        //缓存结果有效
        if (result != null && store.isValid(result)) {
            session.markStep(2005);

            // A session that has already ended throws away the cache entry and finishes with 2005.
            if (session.ended) {
                store.clear();
                session.finish(2005);
                return;
            }
            // The cached result's `sessionId` holds the channel name used in the lookup below. If
            // it is empty, the entry is cleared and the session finishes with 2021.
            String telecom = result.sessionId;
            if (TextUtils.isEmpty(telecom)) {
                store.clear();
                session.finish(2021);
                return;
            }

            TestReporter.report(3002, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), telecom);

            Channel channel = session.config.backupChannels.findActivePrimary(telecom, true);
            // A channel without an `appKey` counts as not found, so the cache is cleared and the
            // session finishes with 2021.
            if (channel != null && !TextUtils.isEmpty(channel.appKey)) {
                carrierInfo = channel;
                session.appId = channel.appKey;
                session.subscribeId = result.extra;
                session.trace.channelName = channel.name;
                // Channels tagged `KEY_TAG_H` or named `STATE_IDLE` go through `requestPreLogin`.
                // Every other channel opens `CtLoginActivity` with its key, its secret and the
                // cached extra.
                if (AuthController.KEY_TAG_H.equals(session.trace.channelName) || AuthController.STATE_IDLE.equals(carrierInfo.name)) {
                    requestPreLogin(session);
                } else {
                    startLoginActivity(carrierInfo.appKey, carrierInfo.appSecret, result.extra);
                }
                return;
            } else {
                store.clear();
                session.finish(2021);
                return;
            }
        } else {
            //无有效缓存时按运营商通道获取
            Channel channel = session.config.backupChannels.findActivePrimary(null, true);
            if (channel != null && !TextUtils.isEmpty(channel.appKey)) {
                carrierInfo = channel;
                // One callback serves every channel attempt in this chain. Code 7000 means
                // success; any other code either switches to another channel or ends the session.
                AuthCallback loginCallback = new AuthCallback() {
                    @Override
                    public void onResult(String sessionId, String action, int opCode, String cts, int retryTime, String innerAction, String resultSource, String accessToken, String securityPhone, Bundle extra) {
                        try {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                            session.trace.channelName = sessionId;

                            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.sessionId = sessionId;
                            result.setErrorDetail(StringDecoder.decode(new byte[]{}, new byte[]{}), retryTime, innerAction, resultSource, accessToken, securityPhone);

                            // On failure the channel is marked used, so the next
                            // `findActivePrimary(null, false)` can skip it. Only in mode 1 does
                            // the chain go on to another channel.
                            if (7000 != opCode) {
                                if (6006 == opCode) {
                                    cancel();
                                }
                                session.config.backupChannels.markUsed(sessionId);
                                //只剩一个可切换的通道时改用下一个通道重试
                                if (1 == session.config.mode) {
                                    Channel nextChannel = session.config.backupChannels.findActivePrimary(null, false);
                                    // Retrying is limited to a different channel. Example: A
                                    // returns 7001, A is marked used, B is found, A's result is
                                    // recorded and `startVerify(B)` runs with this same callback.
                                    // If no other channel is found, the session finishes with
                                    // 6001.
                                    if (nextChannel != null && !sessionId.equals(nextChannel.name)) {
                                        if (session.ended) {
                                            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                                            return;
                                        }
                                        session.trace.results.add(result);
                                        carrierInfo = nextChannel;
                                        startVerify(nextChannel, session, this);
                                        return;
                                    }
                                }
                            }

                            session.markStep(2005);
                            if (session.ended) {
                                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                                return;
                            }
                            if (7000 == opCode) {
                                // A successful fetch is cached under the device id, so a later
                                // `requestPhoneNumber` can take the cached path.
                                store.put(deviceId, result);

                                // This assigns the `token` field on `LoginFlow`, not on the
                                // session, which gets a decoded `desc` instead.
                                LoginFlow.this.token = result.token;
                                session.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                                session.appId = carrierInfo.appKey;
                                session.subscribeId = result.extra;
                                session.trace.channelName = carrierInfo.name;
                                if (AuthController.KEY_TAG_H.equals(carrierInfo.name) || AuthController.STATE_IDLE.equals(carrierInfo.name)) {
                                    requestPreLogin(session);
                                } else {
                                    startLoginActivity(carrierInfo.appKey, carrierInfo.appSecret, result.extra);
                                }
                            } else {
                                session.token = result.detail;

                                session.trace.results.add(result);
                                // Code 7001 is reported as 6001, and every other failure code is
                                // passed through unchanged, for example 6006 after `cancel()`.
                                int code = 7001 == opCode ? 6001 : opCode;
                                session.finish(code);
                            }
                        } catch (Throwable throwable) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
                            session.finish(6001);
                        }
                    }
                };
                startVerify(channel, session, loginCallback);
            } else {
                // With no usable channel, a result with code 2006 is recorded and the session
                // finishes with 2017.
                VerifyResult failResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failResult.code = 2006;
                failResult.detail = StringDecoder.decode(new byte[]{}, new byte[]{});
                session.trace.results.add(failResult);

                session.finish(2017);
            }
        }
    }

    /**
     * Drops session and listener but leaves `cancelled` and any pending timeout as they are; a
     * timeout that fires later finds a null session and does nothing.
     */
    @Override
    public void reset() {
        if (session != null) {
            session = null;
        }
        listener = null;
    }

    @Override
    public boolean isTokenValid() {
        return session != null;
    }

    /**
     * Expects `session` to be set already, because it is used before any check. It arms the
     * timeout, keeps the listener and starts auth on the controller of `carrierInfo`.
     */
    @Override
    public void requestVerify(final VerifyListener listener) {
        session.begin();
        //开启登录超时的监听
        timeoutHandler.sendEmptyMessageDelayed(2005, session.timeout);
        LoginFlow.this.listener = listener;
        session.trace.markStart();

        AuthCallback loginCallback = new AuthCallback() {
            @Override
            public void onResult(String sessionId, String action, int opCode, String cts, int retryTime, String innerAction, String resultSource, String accessToken, String securityPhone, Bundle extra) {
                try {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + opCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                    // The timeout is removed before anything else so it cannot fire while this
                    // result is being handled.
                    timeoutHandler.removeMessages(2005);

                    // This reads the `session` field, so after `reset`, `notifyCode` or `request`
                    // the result is only logged.
                    if (session == null) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + opCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                        return;
                    } else if (session.ended) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + opCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerAction + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                        return;
                    }
                    session.trace.channelName = sessionId;
                    cancelled = true;

                    VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.sessionId = sessionId;
                    result.updateMeta(StringDecoder.decode(new byte[]{}, new byte[]{}), retryTime, innerAction, resultSource, securityPhone);

                    String realToken;
                    String description;
                    if (6000 == opCode) {
                        realToken = result.token;
                        description = StringDecoder.decode(new byte[]{}, new byte[]{});
                        //清除该设备缓存的结果
                        if (AuthController.KEY_TAG_J.equals(carrierInfo.name)) {
                            String deviceId = DeviceIdHelper.getDeviceId(appContext);
                            store.put(deviceId, null);
                        }
                    } else {
                        realToken = result.detail;
                        if (6006 == opCode) {
                            cancel();
                        }
                        description = cts;
                    }

                    // The session finishes with `opCode` unchanged, unlike the fetch callback,
                    // which turns 7001 into 6001.
                    if (session != null) {
                        session.token = realToken;
                        session.trace.channelName = carrierInfo.name;
                        session.desc = description;
                        session.trace.results.add(result);
                        session.finish(opCode);
                    }

                    // The listener is called here but not cleared, unlike on the timeout path.
                    if (LoginFlow.this.listener != null) {
                        LoginFlow.this.listener.onResult(0, "", "");
                    }
                } catch (Throwable e) {
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    if (session != null) {
                        session.finish(6001);
                    }
                }
            }
        };
        // `carrierInfo` is null when `requestPhoneNumber` never chose a channel. In that case, or
        // when no controller is registered, the session finishes with 6001 right away.
        AuthController cts = carrierInfo == null ? null : channelMap.get(carrierInfo.name);
        if (cts != null && carrierInfo != null) {
            cts.onEvent(carrierInfo.appKey, carrierInfo.appSecret, (int) session.timeout, null);
            cts.startAuth(loginCallback);
        } else {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (carrierInfo != null) {
                name = carrierInfo.name;
            }
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            if (session != null) {
                session.finish(6001);
            }
        }
    }

    /**
     * Returns true when not yet initialized and otherwise the result of `ACTION_CHECK_ACTIVITY`.
     * Any throwable, including a failed cast to boolean, gives false.
     */
    @Override
    public boolean checkEnvironment(Context context) {
        try {
            if (!isInitialized()) {
                return true;
            }
            Object channel = activeChannel.handleAction(AuthController.ACTION_CHECK_ACTIVITY, context);
            return (boolean) channel;
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return false;
    }


}
