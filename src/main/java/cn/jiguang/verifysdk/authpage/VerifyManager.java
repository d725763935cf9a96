/*
 * Runs one-tap verification through a lazily built singleton and a static registry of auth
 * controllers. getInstance first checks three host tags. It then registers the TelecomAuth
 * controller if one can be created, takes the first registered name as activeProvider and builds
 * the concrete manager through the factory, so setFactory must run before the first getInstance
 * that finds a provider. requestVerify tries a cached result keyed by the device id, then runs a
 * precheck, resolves a channel and hands a callback to that channel's controller. The callback
 * records each outcome on the shared LoginState, caches successes and, in mode 1, retries on
 * another backup channel before finishing.
 */
package cn.jiguang.verifysdk.authpage;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.network.verify.TelecomAuth;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.config.ProviderConfig;
import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.device.DeviceIdHelper;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.test.TestReporter;

import app.main.module.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VerifyManager implements ChannelCallback {

    /**
     * Registered controller names in registration order; index 0 becomes activeProvider. The list
     * is static, so all instances share it, and it is filled inside the locked block of
     * getInstance.
     */
    public static ArrayList<String> providerNames = new ArrayList<>(2);
    /**
     * Maps each controller's getName() to the controller. requestVerify looks up the selected
     * channel's name here, so a channel reaches a controller only if its name matches a registered
     * one.
     */
    public static Map<String, AuthController> providerMap = new HashMap<>(2);

    /**
     * Holds earlier successful results keyed by device id. requestVerify reads and writes it, and
     * release clears it.
     */
    public Cache<VerifyResult> store = new VerifyResultCache();

    public abstract void setListener(VerifyListener listener);


    /**
     * Used by getInstance to build the concrete manager once a provider is registered.
     */
    public static ProviderFactory factory;

    /**
     * Assigned in getInstance just before the factory builds the instance.
     */
    public static AuthController activeProvider;

    public static void setFactory(ProviderFactory factory) {
        VerifyManager.factory = factory;
    }

    /**
     * A null manager counts as supported, whether it comes from disallowed host tags, an empty
     * registry or a failed creation. Only a built manager is asked about its environment.
     */
    public static boolean isSupported(Context context) {
        VerifyManager manager = getInstance(context);
        if (manager == null) {
            // 没有引入认证SDK
            return true;
        }

        return manager.isEnvironmentReady(context);
    }

    /**
     * Created lazily and written only under the class lock in getInstance.
     */
    public static VerifyManager instance;

    /**
     * Returns null before taking the lock when none of the three tags is allowed. isSupported then
     * reports true.
     */
    public static VerifyManager getInstance(Context context) {
        if (!HostCache.isAllowed(AuthController.KEY_TAG_F) && !HostCache.isAllowed(AuthController.KEY_TAG_G) &&
                !HostCache.isAllowed(AuthController.KEY_TAG_L))
        {
            // none of the three auth SDKs is available
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // The outer test skips locking once the instance exists. The inner test keeps a second
        // thread that passed the outer test from registering the provider again.
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    try {
                        // A failure to create or name the controller is logged here. The registry
                        // stays empty, so control reaches the warning branch instead of aborting.
                        try {
                            AuthController provider = TelecomAuth.getInstance(context);
                            if (provider != null) {
                                String providerName = provider.getName();
                                providerNames.add(providerName);
                                providerMap.put(providerName, provider);
                            }
                        } catch (Throwable e) {
                            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    e.getLocalizedMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // Example: if the controller is named "x", providerNames becomes ["x"],
                        // activeProvider is that controller and the factory builds the manager.
                        // With an empty list, instance stays null and a later call tries
                        // registration again.
                        if (providerNames.size() > 0) {
                            activeProvider = providerMap.get(providerNames.get(0));
                            instance = factory.create(context);
                        } else {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (NoClassDefFoundError e) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } catch (Throwable t) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), t);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Unlike getInstance, this never triggers creation.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    public abstract void initialize(Context context, LoginState state);

    /**
     * Clearing the store makes later requests go to a controller instead of reusing a cached
     * result. The callback in requestVerify also calls this on event 6006.
     */
    @Override
    public void release() {
        store.clear();
        TestReporter.report(3004, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void verify(Context context, String channel, String sign, LoginState state);

    public void requestVerify(Context context, ProviderConfig.Channel selectedChannel, final LoginState state, final AuthCallback userListener) {
        AuthCallback listener = userListener;

        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The device id is the cache key, so a stored result is reused for any request on this
        // device while store.isValid accepts it.
        String reuseNumber = DeviceIdHelper.getDeviceId(context);
        VerifyResult authResult = store.get(reuseNumber);
        // On a cache hit, sign and the cached result are copied into state, which finishes with
        // 7000, the same code the callback treats as success.
        if (authResult != null && store.isValid(authResult)) {
            TestReporter.report(3002, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.sessionId);

            state.sign = authResult.sign;
            state.trace.results.add(authResult);
            state.resultSource = StringDecoder.decode(new byte[]{}, new byte[]{});
            state.trace.channelName = authResult.sessionId;

            state.finish(7000);
            return;
        }

        // The precheck reports its reason in msg.what, which is saved on state even when code is
        // 0. Any nonzero code ends the request with that code.
        Message msg = new Message();
        int code = DefaultVerifier.getInstance().checkVerifyEnable(context, false, msg);
        state.precheckWhat = msg.what;
        if (code != 0) {
            state.finish(code);
            return;
        }

        // With no channel from the caller, a backup channel is searched with the second argument
        // true.
        if (selectedChannel == null) {
            selectedChannel = state.config.backupChannels.findActiveTertiary(null, true);
        }

        // A missing channel or an empty appKey records a result with code 2006 and finishes with
        // 2017 without contacting any controller.
        if (selectedChannel == null || TextUtils.isEmpty(selectedChannel.appKey)) {
            VerifyResult result = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.code = 2006;
            result.detail = StringDecoder.decode(new byte[]{}, new byte[]{});
            state.trace.results.add(result);
            state.finish(2017);
            return;
        }

        // A caller-supplied callback is used as given. Otherwise this one is built, and on a retry
        // it passes itself into the recursive call, so every attempt shares the same state
        // handling.
        if (listener == null) {
            listener = new AuthCallback() {

                @Override
                public void onResult(String channel, String operater, int eventType, String info,
                                    int duration, String result,
                                    String phone, String token, String sms,
                                    Bundle header) {

                    try {
                        state.markStep(2005);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + operater);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventType);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

                        // A result that arrives after state has ended is only logged, so a late
                        // callback cannot finish the request a second time.
                        if (state.ended) {
                            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + operater
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

                            return;
                        }

                        state.trace.channelName = channel;
                        VerifyResult telecomResult = new VerifyResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        telecomResult.sessionId = channel;
                        String accessCode = null;
                        // The access code is optional; a null header passes null to parseResult.
                        if (header != null) {
                            accessCode = header.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        telecomResult.parseResult(StringDecoder.decode(new byte[]{}, new byte[]{}), duration, result, phone, token, info, accessCode);

                        // On failure, 6006 also clears the cache. The failed channel is marked
                        // used before the search, so the search can pass over it.
                        if (7000 != eventType) {
                            if (6006 == eventType) {
                                release();
                            }

                            state.config.backupChannels.markUsed(channel);
                            // Only mode 1 retries. Example: channel "a" fails, markUsed("a") runs
                            // and the search returns "b". The "a" result goes into the trace and
                            // requestVerify runs again with "b" and this callback. If the search
                            // returns null or "a", the failure finishes below.
                            if (1 == state.config.mode) {
                                ProviderConfig.Channel fb = state.config.backupChannels.findActiveTertiary(null, false);
                                if (fb == null || channel.equals(fb.name)) {
                                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    if (state.ended) {
                                        Logger2.verbose(StringDecoder.decode(new byte[]{103, 31, 101, 30, 80, 3, 108, 14, 72, 27, 65, 25}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventType
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + operater);
                                        return;
                                    }
                                    state.trace.results.add(telecomResult);
                                    state.trace.channelName = fb.name;
                                    requestVerify(context, fb, state, this);
                                    return;
                                }
                            } else {
                                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Success and every failure that is not retried add their result to the
                        // trace here, once each.
                        state.trace.results.add(telecomResult);

                        // Only a 7000 result is cached under the device id and sets sign and
                        // resultSource. A failure stores the raw result string as state.token.
                        if (7000 == eventType) {
                            store.put(reuseNumber, telecomResult);
                            state.sign = telecomResult.sign;
                            state.resultSource = telecomResult.channel;
                        } else {
                            state.token = result;
                        }

                        // The event type becomes the finish code. Any exception thrown while
                        // handling the result finishes with 7001 instead.
                        state.finish(eventType);
                    } catch (Throwable t) {
                        Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
                        state.finish(7001);
                    }
                }
            };
        }

        // The controller is chosen by channel name, not by activeProvider. onEvent passes the key,
        // secret and timeout (cast to int) before startAuth begins the flow that ends in
        // listener.onResult.
        String channelName = selectedChannel.name;
        AuthController provider = providerMap.get(channelName);
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedChannel);
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + providerMap.size());
        TestReporter.report(3003, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channelName);
        provider.onEvent(selectedChannel.appKey, selectedChannel.appSecret, (int) state.timeout, null);
        provider.startAuth(listener);
    }

    /**
     * Returns the static list itself, so changes made by callers alter the registry.
     */
    public List<String> getProviderNames() {
        return providerNames;
    }

    public abstract boolean isReady();

    public abstract void setChannel(String channel);

    public abstract boolean isEnvironmentReady(Context context);

    /**
     * Called inside the lock of getInstance, after a provider is registered, to build the concrete
     * singleton.
     */
    public interface ProviderFactory {
        VerifyManager create(Context context);
    }

    public Context context;

    public VerifyManager() {
        if (this.context != null) {
            this.context = this.context.getApplicationContext();
        }
    }

}
