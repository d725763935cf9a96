/*
 * Abstract base for the verification agents, holding a lazily built static singleton plus a static
 * registry of auth controllers keyed by name. getInstance fills the registry once and then builds
 * the instance through the factory, so setFactory must run first; otherwise factory.create throws,
 * the outer catch logs it and null is returned. verifyWithCallback takes a request from a
 * per-device cached result, through a precheck, to a channel whose controller is looked up by
 * name. Its result callback records every attempt in the state's trace and, in mode 1, retries on
 * another backup channel before finishing the state with a code.
 */
package cn.jiguang.verifysdk.authpage;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.unicom.UnicomAuth;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.config.ProviderConfig.Channel;
import cn.jiguang.verifysdk.test.TestReporter;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public abstract class VerifyAgent implements ChannelCallback {
    /**
     * Read only when getInstance first builds the instance.
     */
    public static Factory factory;
    public static VerifyAgent instance;
    /**
     * Controller names in registration order; the first one becomes the default agent.
     */
    public static ArrayList<String> agentNames = new ArrayList<>(2);
    /**
     * Looked up by Channel.name in verifyWithCallback, so a channel whose name is not registered
     * here ends with 7001.
     */
    public static Map<String, AuthController> agentMap = new HashMap<>(2);
    /**
     * The first registered controller, and the only one that setFlag reaches.
     */
    public static AuthController agent;
    public final Object lock = new Object();
    public Context appContext;
    /**
     * After a 7000 result this holds the result's phone field.
     */
    public String token;
    /**
     * Keyed by device id; an entry is reused only while isValid accepts it, and release empties
     * it.
     */
    public Cache<VerifyResult> cache = new VerifyResultCache();

    /**
     * A null context leaves appContext null, and that value is later passed to DeviceIdHelper and
     * to the precheck.
     */
    public VerifyAgent(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void setFactory(Factory factory) {
        cn.jiguang.verifysdk.authpage.VerifyAgent.factory = factory;
    }

    /**
     * Returns true when no instance can be obtained, whether because of the host gate or because
     * no controller registered.
     */
    public static boolean checkAvailable(final Context context) {
        VerifyAgent agent = getInstance(context);
        return agent == null ? true : agent.isSupported(context);
    }

    public static VerifyAgent getInstance(Context context) {
        // The gate is checked before the instance, so when all three tags are disallowed null is
        // returned even if an instance already exists.
        if (!HostCache.isAllowed(AuthController.KEY_TAG_E) && !HostCache.isAllowed(AuthController.KEY_TAG_D)
                && !HostCache.isAllowed(AuthController.KEY_TAG_K)) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // Double-checked locking, so the registry is filled once by whichever thread enters first.
        if (instance == null) {
            synchronized (cn.jiguang.verifysdk.authpage.VerifyAgent.class) {
                if (instance == null) {
                    try {
                        // A failing controller lookup is only logged, so control still reaches the
                        // size check and logs that no agent exists.
                        try {
                            AuthController controller = UnicomAuth.getInstance(context);
                            if (controller != null) {
                                agentNames.add(controller.getName());
                                agentMap.put(controller.getName(), controller);
                            }
                        } catch (Throwable e) {
                            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    e.getLocalizedMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        if (agentNames.size() > 0) {
                            agent = agentMap.get(agentNames.get(0));
                            // The default agent is set before the factory runs, so a factory that
                            // reads it sees the controller.
                            instance = factory.create(context);
                        } else {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }

                }
            }
        }
        return instance;
    }

    /**
     * Does not trigger creation, unlike getInstance.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    @Override
    public void release() {
        // Emptying the cache makes the next verifyWithCallback go through the precheck again; the
        // result callback also calls this on code 6006.
        cache.clear();
        TestReporter.report(3004, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void verify(VerifyListener listener);

    public abstract void startVerify(Channel channel, LoginState state);

    /**
     * Runs one attempt and finishes state exactly once through the callback, the precheck or a
     * missing channel or controller; on fallback it calls itself with the same callback.
     */
    public void verifyWithCallback(final Channel channel, final LoginState state, AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        VerifyResult prev = null;
        final String deviceId = DeviceIdHelper.getDeviceId(appContext);
        // A cached result still valid for this device ends the request at once with 7000, and no
        // controller is contacted.
        if (null != (prev = this.cache.get(deviceId)) && this.cache.isValid(prev)) {
            TestReporter.report(3002,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    prev.sessionId);
            state.sign = prev.sign;
            state.trace.results.add(prev);
            // sessionId was filled with the producing channel's name when the result was stored,
            // so the trace names that channel.
            state.trace.channelName = prev.sessionId;
            state.resultSource = StringDecoder.decode(new byte[]{}, new byte[]{});
            state.finish(7000);
            return;
        } else {
            Message message = new Message();
            int code = DefaultVerifier.getInstance().checkVerifyEnable(appContext, false, message);
            // Copied even when the precheck passes; a nonzero code ends the request with that
            // code.
            state.precheckWhat = message.what;
            if (code != 0) {
                state.finish(code);
                return;
            }
        }

        // A null channel asks the backup list for an active secondary with true; a retry always
        // passes a channel explicitly.
        final Channel copy = channel == null ? state.config.backupChannels.findActiveSecondary(null, true) : channel;
        if (copy != null) {
            // Retries pass this callback back in, so it is built once and keeps the first call's
            // deviceId and state for every attempt.
            if (callback == null) {
                callback = new AuthCallback() {
                    @Override
                    public void onResult(String channelName, String message, int code, String detail, int type,
                                  String firstMessage, String duration, String errorMessage, String extra, Bundle data) {
                        try {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstMessage
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                            // A result is built for every outcome, success or failure, so the
                            // trace records each attempt.
                            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.sessionId = channelName;
                            result.setRejectedDetail(StringDecoder.decode(new byte[]{}, new byte[]{}), type,
                                    firstMessage, duration, errorMessage, extra);

                            if (7000 != code) {
                                if (6006 == code) {
                                    // Code 6006 also drops cached results before any fallback is
                                    // tried.
                                    release();
                                }

                                // The failed channel is marked before asking for another, and the
                                // name check below stops a retry on that same channel.
                                state.config.backupChannels.markUsed(channelName);

                                // Only mode 1 falls back; other modes go straight on to finish
                                // with the failure code.
                                if (1 == state.config.mode) {
                                    Channel tmp = state.config.backupChannels.findActiveSecondary(null, false);
                                    if (tmp == null || channelName.equals(tmp.name)) {
                                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    } else {    // use next backup channel
                                        // A state that has already ended drops this late result
                                        // without a retry.
                                        if (state.ended) {
                                            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstMessage
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                                            return;
                                        }

                                        // With channels A then B: A fails, its result joins the
                                        // trace, channelName becomes B and B is tried; if B
                                        // returns 7000 the trace holds both results and the state
                                        // finishes with 7000.
                                        state.trace.results.add(result);
                                        state.trace.channelName = tmp.name;
                                        verifyWithCallback(tmp, state, this);
                                        return;
                                    }
                                } else {
                                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // The step is marked before the ended check, so it is recorded even
                            // for a late result.
                            state.markStep(2005);
                            if (state.ended) {
                                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstMessage
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                                return;
                            }
                            state.trace.channelName = channelName;
                            state.trace.results.add(result);
                            // Only success sets the token field, copies the sign and caches the
                            // result under the device id; a failure passes the result's token to
                            // the state instead.
                            if (7000 == code) {
                                token = result.phone;
                                state.sign = result.sign;
                                cache.put(deviceId, result);
                                state.resultSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else {
                                state.token = result.token;
                            }
                            state.finish(code);

                        } catch (Throwable e) {
                            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                            // Any exception while handling a result still ends the request, with
                            // 7001.
                            state.finish(7001);
                        }

                    }
                };
            }

            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + copy);
            TestReporter.report(3003,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    copy.name);

            AuthController ctl = agentMap.get(copy.name);
            if (ctl != null) {
                // The channel's key, secret and timeout, cast to int, are passed to the controller
                // before auth starts.
                ctl.onEvent(copy.appKey, copy.appSecret, (int) state.timeout, null);
                ctl.startAuth(callback);
            } else {
                Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + copy.name);
                state.finish(7001);
            }

        } else {
            // With no channel available a result with code 2006 goes into the trace and the
            // request ends with 2017.
            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.code = 2006;
            result.token = StringDecoder.decode(new byte[]{}, new byte[]{});
            state.trace.results.add(result);
            state.finish(2017);
        }
    }

    public abstract void setNumber(String number);

    /**
     * Does nothing until getInstance has registered at least one controller.
     */
    public void setFlag(boolean flag) {
        if (agent != null) {
            agent.handleAction(AuthController.ACTION_INIT, flag);
        }
    }

    public abstract boolean isSupported(Context context);

    public List<String> getAgentNames() {
        // Returns the shared static list itself, not a copy.
        return agentNames;
    }

    public abstract boolean isReady();

    public interface Factory {
        VerifyAgent create(Context context);
    }
}
