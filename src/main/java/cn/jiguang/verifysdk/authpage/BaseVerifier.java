/*
 * Builds one shared verifier per process and runs phone-number authentication through registered
 * channel controllers. obtainInstance registers up to two controllers in channelNames and
 * channelMap, makes the first one activeChannel, and asks the static Factory for the concrete
 * subclass, so setFactory must run before the first build that finds a channel. startVerify first
 * tries a cached result keyed by device id. If none is valid, it runs a precheck, picks a channel
 * and starts that controller with a callback. In mode 1 the callback can retry on another channel
 * by calling startVerify again with itself, and every path ends in loginState.finish.
 */
package cn.jiguang.verifysdk.authpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.auth.cmcc.CmccAuthAction;
import cn.jiguang.verifysdk.auth.cmcc.LoginAuthProvider;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.ResultRecord;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.config.ProviderConfig.Channel;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.test.TestReporter;

import app.main.module.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseVerifier implements ChannelCallback {
    /**
     * Read only while the first instance is built; if it is still null then, create throws a
     * NullPointerException that the catch-all logs, so instance stays null and the next call tries
     * again.
     */
    public static Factory factory;
    /**
     * Taken from the context of the building call, and reused later by startVerify for the device
     * id and precheck; a null context leaves it unchanged.
     */
    public static Context appContext;
    public static BaseVerifier instance;
    /**
     * Always the controller registered first; release, setPreloadEnabled and getSdkInfo talk to
     * it, while startVerify looks controllers up by channel name instead.
     */
    public static AuthController activeChannel;

    /**
     * Keeps registration order, so index 0 decides activeChannel; a repeated name would be listed
     * twice while the map keeps only the later controller.
     */
    public static ArrayList<String> channelNames = new ArrayList<>(3);
    public static Map<String, AuthController> channelMap = new HashMap<>(3);

    /**
     * Results are keyed by device id; release empties it, so the next startVerify has to go
     * through a channel.
     */
    public Cache<VerifyResult> store = new DefaultStore();

    /**
     * Assigned only inside the startVerify callback, from a result whose code is 7000.
     */
    public String token;

    public static void setFactory(Factory factory) {
        BaseVerifier.factory = factory;
    }

    /**
     * When an instance exists, the answer comes from the subclass's checkEnvironment, called with
     * the caller's context rather than appContext.
     */
    public static boolean isAvailable(Context context) {
        BaseVerifier instance = obtainInstance(context);
        return null == instance ? true : instance.checkEnvironment(context);
    }

    public static BaseVerifier obtainInstance(Context context) {
        // Unless at least one of these three HostCache checks passes, null is returned, even when
        // an instance was built by an earlier call.
        if (HostCache.isAllowed(AuthController.KEY_TAG_A) || HostCache.isAllowed(AuthController.STATE_IDLE) || HostCache.isAllowed(AuthController.KEY_TAG_C)) {
            if (null == instance) {
                synchronized (BaseVerifier.class) {
                    // The second check inside the lock keeps two racing threads from registering
                    // the controllers twice.
                    if (null == instance) {
                        if (null != context) {
                            appContext = context.getApplicationContext();
                        }

                        try {
                            try {
                                // A Throwable from this provider is only logged, so the second
                                // provider can still be tried.
                                AuthController controller = LoginAuthProvider.createInstance(appContext);
                                if (null != controller) {
                                    String key = controller.getName();
                                    channelNames.add(key);
                                    channelMap.put(key, controller);
                                }
                            } catch (Throwable e) {
                                Logger2.debug(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        e.getLocalizedMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // The second provider is tried only while AuthController.enabled is
                            // false.
                            if (!AuthController.enabled) {
                                try {
                                    AuthController controller = CmccAuthAction.create(appContext);
                                    if (null != controller) {
                                        String key = controller.getName();
                                        channelNames.add(key);
                                        channelMap.put(key, controller);
                                    }
                                } catch (Throwable e) {
                                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // With no registered controller, instance stays null and a later call
                            // repeats the whole registration.
                            if (channelNames.size() > 0) {
                                activeChannel = channelMap.get(channelNames.get(0));
                                // The factory gets the caller's context as passed, not appContext.
                                instance = factory.create(context);
                            } else {
                                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } catch (NoClassDefFoundError se) {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Throwable e) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                    }
                }
            }
        } else {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // May still be null when registration found no controller or building failed.
        return instance;
    }

    public static boolean isInitialized() {
        return null != instance;
    }

    public abstract boolean checkEnvironment(Context context);


    @Override
    public void release() {
        // Order matters: the cache is emptied first, then ACTION_START is sent to the active
        // controller with a null argument, then event 3004 is reported.
        store.clear();

        if (null != activeChannel) {
            activeChannel.handleAction(AuthController.ACTION_START, null);
        }

        TestReporter.report(3004,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void requestVerify(final VerifyListener listener);

    public abstract boolean isTokenValid();

    public abstract void requestPhoneNumber(String sign, String token, final LoginState loginState);

    public abstract void checkPhone(String phone);

    public abstract void submitCode(String phone, String smsCode, final LoginState loginState);

    public abstract void releaseToken(String phoneNumber);

    public abstract boolean isActivityReady(Activity activity);

    public void setPreloadEnabled(boolean enabled) {
        if (null != activeChannel) {
            // The flag is passed boxed as the ACTION_INIT argument.
            activeChannel.handleAction(AuthController.ACTION_INIT, enabled);
        }
    }

    /**
     * Returns null when there is no active controller, when context is null, or when the
     * controller returns null; any other non-JSONObject return makes the cast throw
     * ClassCastException.
     */
    public JSONObject getSdkInfo(Context context) {
        JSONObject result = null;
        if (null != activeChannel && null != context) {
            Object json = activeChannel.handleAction(AuthController.ACTION_CONFIGURE, context);
            if (null == json) {
                return null;
            }
            result = (JSONObject) json;
        }
        return result;
    }

    public void startVerify(Channel channel, final LoginState loginState, AuthCallback callback) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The key is the device id alone, so a cache hit reuses the result whichever channel
        // produced it.
        final String cacheKey = DeviceIdHelper.getDeviceId(appContext);
        VerifyResult cached = store.get(cacheKey);
        int code;
        // A cached entry is reused only when it exists and store.isValid accepts it; otherwise the
        // channel path runs.
        if (cached != null && store.isValid(cached)) {
            // a still valid cached result is reused instead of asking a channel again
            TestReporter.report(3002,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), cached.channel);
            loginState.extra = cached.extra;
            loginState.resultSource = StringDecoder.decode(new byte[]{}, new byte[]{});
            ResultRecord record = loginState.trace;
            record.channelName = cached.channel;
            record.results.add(cached);
            // The cache hit skips the precheck and ends through the finish call at the bottom with
            // 7000.
            code = 7000;
        } else {
            Message message = new Message();
            int precheckCode = DefaultVerifier.getInstance().checkVerifyEnable(appContext, false, message);
            // message.what is recorded even when the precheck passes; a non-zero precheck result
            // becomes the finish code itself.
            loginState.precheckWhat = message.what;
            if (precheckCode != 0) {
                loginState.finish(precheckCode);
                return;
            }
            if (channel == null) {
                // A first attempt without a channel asks findActivePrimary with true; the fallback
                // lookup in the callback passes false.
                channel = loginState.config.backupChannels.findActivePrimary(null, true);
            }
            if (channel != null) {
                // A callback is built only on the first attempt; fallbacks pass the same object
                // back, so every attempt shares cacheKey, loginState and this callback.
                if (callback == null) {
                    callback = new AuthCallback() {
                        @Override
                        public void onResult(String channelName, String content, int resultCode, String resultDesc,
                                int operatorCode, String operatorMessage, String seqId, String operatorToken,
                                String traceInfo, Bundle bundle) {
                            try {
                                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + operatorMessage);
                                VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.channel = channelName;
                                result.setStatus(operatorCode, operatorToken, operatorMessage);
                                if (7000 != resultCode) {
                                    // 6006 also calls release, which clears the cache and sends
                                    // ACTION_START before the fallback decision.
                                    if (6006 == resultCode) {
                                        BaseVerifier.this.release();
                                    }
                                    // The failing channel is marked used before the next channel
                                    // is looked up.
                                    loginState.config.backupChannels.markUsed(channelName);
                                    String tag;
                                    String logMessage;
                                    if (1 == loginState.config.mode) {
                                        // fall back to the next channel that has not been tried yet
                                        Channel next = loginState.config.backupChannels.findActivePrimary(null, false);
                                        // Falls back only if a channel is found whose name differs
                                        // from the failing one. For example, A fails with 6001 and
                                        // B is found, so A's result goes into the trace and
                                        // startVerify(B) runs, repeating the cache lookup and
                                        // precheck. With no other channel, the failing code
                                        // reaches finish.
                                        if (next != null && !channelName.equals(next.name)) {
                                            // A login that has already ended gets no further
                                            // attempt; the late result is only logged.
                                            if (loginState.ended) {
                                                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + channelName
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + operatorMessage
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                                                return;
                                            }
                                            loginState.trace.results.add(result);
                                            loginState.trace.channelName = next.name;
                                            BaseVerifier.this.startVerify(next, loginState, this);
                                            return;
                                        }
                                        tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                                        logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else {
                                        tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                                        logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                    Logger2.warn(tag, logMessage);
                                }
                                // The step is marked for both success and final failure, before
                                // the ended check.
                                loginState.markStep(2005);
                                // A callback arriving after the login ended leaves the trace,
                                // token and cache unchanged.
                                if (loginState.ended) {
                                    Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + operatorMessage);
                                    return;
                                }
                                loginState.trace.channelName = channelName;
                                loginState.trace.results.add(result);
                                // Only 7000 sets token and extra and caches the result under the
                                // device id, so a later startVerify can skip the channels while
                                // store.isValid accepts it.
                                if (7000 == resultCode) {
                                    BaseVerifier.this.token = result.token;
                                    loginState.extra = result.extra;
                                    BaseVerifier.this.store.put(cacheKey, result);
                                    loginState.resultSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                loginState.finish(resultCode);
                            } catch (Throwable e) {
                                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
                                loginState.finish(7001);
                            }
                        }
                    };
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                TestReporter.report(3003,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), channel.name);
                // The channel name from the config must equal a getName value registered in
                // obtainInstance; an unknown name finishes with 7001.
                AuthController controller = channelMap.get(channel.name);
                if (controller != null) {
                    // The configuration is passed before startAuth, with the timeout narrowed to
                    // int.
                    controller.onEvent(channel.appKey, channel.appSecret, (int) loginState.timeout, null);
                    controller.startAuth(callback);
                } else {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.name);
                    loginState.finish(7001);
                }
                // On this path the login finishes only from the callback or the lookup error
                // above, not from the final finish below.
                return;
            }
            // No usable channel: a failure entry with code 2006 goes into the trace and the login
            // finishes with 2017.
            VerifyResult failure = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failure.channel = StringDecoder.decode(new byte[]{}, new byte[]{});
            failure.code = 2006;
            failure.detail = StringDecoder.decode(new byte[]{}, new byte[]{});
            loginState.trace.results.add(failure);
            code = 2017;
        }
        loginState.finish(code);
    }

    public List<String> getChannelNames() {
        // Hands out the shared static list itself, so changes by a caller alter the registration
        // order and which name comes first.
        return channelNames;
    }

    /**
     * Builds the concrete subclass; obtainInstance calls it once, after at least one controller is
     * registered.
     */
    public interface Factory {
        BaseVerifier create(Context context);
    }

}
