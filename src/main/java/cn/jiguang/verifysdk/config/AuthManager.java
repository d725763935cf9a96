/*
 * Manages a cached provider configuration for authentication. A lazily created singleton downloads
 * the configuration, stores the raw response with a timestamp in preferences, and restores it into
 * memory later. fetchToken first runs prefetch, which posts a separate request to a second URL and
 * saves that response as a device id. It then posts the main request and folds failures into a few
 * result codes. checkAndFetch ties these steps together under the instance lock and fills a
 * LoginState with either the configuration or a failure code, while prefetchAsync wraps a
 * freshness-checked fetch in a FutureTask for the verifier to run later.
 */
package cn.jiguang.verifysdk.config;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.authpage.HostCache;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.device.VerifyClient;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.prefs.PrefsStore;
import cn.jiguang.verifysdk.test.TestReporter;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * @Description: authentication token management
 */

public abstract class AuthManager{

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public volatile static AuthManager instance;
    /**
     * Must be set through setFactory before the first getInstance call, otherwise calling create
     * on a null factory throws NullPointerException.
     */
    public static Factory refactory;
    public final static Object lock =new Object();
    /**
     * One day in milliseconds: 60 * 60 * 24 * 1000 = 86,400,000.
     */
    private static long DEFAULT_DURATION = 60 * 60 * 24 * 1000L;

     /**
      * In-memory configuration, written by fetchToken, restoreToken and checkAndFetch; it stays
      * null until one of them succeeds.
      */
     public ProviderConfig token;

     public  interface Callback2 {
        void onStart();
        void onFinish();
    }
    public interface Factory {
        AuthManager create();
    }

    /**
     * The first null check avoids locking once the instance exists, and the second, under the
     * lock, stops two threads from each calling the factory.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = refactory.create();
                }
            }
        }
        return instance;
    }

    public static void setFactory(Factory factory) {
        refactory = factory;
    }

    /**
     * Freshness depends only on the stored prefetch timestamp, never on whether the in-memory
     * token is set.
     */
    public static boolean isValid(AuthManager mgr) {
        return mgr.isCacheFresh();
    }

    private boolean isCacheFresh() {
        long lastPrefetch = PrefsStore.getLongPref(-1L);
        // Math.abs also treats a timestamp up to a day in the future as fresh; example: now
        // 100,000,000 and stored 50,000,000 gives 50,000,000 < 86,400,000, so fresh.
        return Math.abs(System.currentTimeMillis() - lastPrefetch) < DEFAULT_DURATION;
    }

    /**
     * On success the returned pair has a null first element and the parsed config second; on
     * failure the first holds the mapped code and message and the second is null.
     */
    public Pair<Pair<Integer, String>, ProviderConfig> fetchToken(Context context, Callback2 callback) {
        // Runs a full synchronous requestNumber round trip before the main request and ignores its
        // outcome, so each fetch sends two requests.
        prefetch(context);

        long startTime = System.currentTimeMillis();
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String url = SdkConstants.getPrefix();
        VerifyClient client = new VerifyClient(url);
        int code = 0;
        String msg;
        try {
            String app_key = JCoreInterface.getAppKey();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), app_key);
            String sig = DeviceInfo.getAppSignatureHash(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sig);
            JSONArray devInfoArr = collectPhoneInfo(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), devInfoArr);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            TestReporter.report(5001, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            Pair<Integer, String> result = client.sendRequest(json.toString(), app_key, true, callback);
            code = result.first;
            msg = result.second;
            if (code == 0) {
                // Preferences are cleared before parsing, and the raw response is saved only after
                // a parse succeeds; if parse throws, the catch below reports 2011 and the old
                // token is kept.
                PrefsStore.clearPrefs();
                this.token = ProviderConfig.parse(msg);
                PrefsStore.saveWithTimestamp(msg);
            }
        } catch (Throwable e) {
            // Any failure, including JSON building, signature lookup or network errors, becomes
            // code 2011 carrying the exception text.
            code = 2011;
            msg = e.toString();
        }

        if (code == 0) {
            TestReporter.report(5003, StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
            // Returns the field just assigned from the parsed response.
            return new Pair<Pair<Integer, String>, ProviderConfig>(null, token);
        } else {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
            // special case
            switch (code) {
                // These server codes collapse to 2013 with the message unchanged; every other
                // code, including 2011 from the catch, gets its number prefixed to the message and
                // becomes 2011, e.g. 500 with "x" becomes 2011 with "500" + separator + "x".
                case 2998:
                case 3001:
                case 3003:
                case 3004:
                    code = 2013;
                    break;
                default:
                    msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                    code = 2011;
                    break;
            }
            TestReporter.report(5004, StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return new Pair<Pair<Integer, String>, ProviderConfig>(new Pair<Integer, String>(code, msg), null);
        }
    }

    /**
     * The task is only built here, not started; whoever receives it must run it, and its result is
     * true when the config is fresh or a fetch succeeded.
     */
    public FutureTask<Boolean> prefetchAsync(final Context context) {
        return new FutureTask<Boolean>(new Callable<Boolean>() {
            public Boolean compute() {
                boolean succeed = false;
                try {
                    if (!isValid(AuthManager.this)) {
                        TestReporter.report(5005, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The fetch goes through the singleton rather than this object, with no
                        // callback.
                        Pair<Pair<Integer, String>, ProviderConfig> result = getInstance().fetchToken(context, null);
                        succeed = result.second != null;
                    } else {
                        TestReporter.report(5006, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        succeed = true;
                    }
                } catch (Throwable e) {
                    succeed = false;
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                TestReporter.report(5007, StringDecoder.decode(new byte[]{}, new byte[]{}), succeed);
                return succeed;
            }
            @Override
            public Boolean call() {
                return compute();
            }
        });
    }

    /**
     * Returns true only after state.config is set and the verifier's ready flag is raised; every
     * other path returns false, and most of them call state.finish with a code first.
     */
    public synchronized boolean checkAndFetch(boolean supportPrefetch, final String keys, final LoginState state) {
        try {
            TestReporter.report(5009, StringDecoder.decode(new byte[]{}, new byte[]{}), supportPrefetch);
            if (supportPrefetch) {
                // When a config is available in memory or preferences, a background prefetch task
                // is handed to the verifier.
                if (getInstance().restoreToken()) {
                    // add pre-fetch task
                    DefaultVerifier.getInstance().setPrefetchTask(prefetchAsync(state.context));
                }
            }
            // A config for which validate returns true is treated as unusable, the same as a
            // missing one, and a new one is fetched with callbacks forwarded to the state's
            // listener.
            if (token == null
                    || token.validate(keys)) {
                Pair<Pair<Integer, String>, ProviderConfig> result = fetchToken(state.context, new AuthManager.Callback2() {
                    @Override
                    public void onStart() {
                        state.listener.onStart();
                    }

                    @Override
                    public void onFinish() {
                        state.listener.onFinish();
                    }
                });
                // A fetch failure passes its mapped code and message straight to the state.
                if (result.first != null) {
                    state.desc = result.first.second;
                    state.finish(result.first.first);
                    return false;
                }
                token = result.second;
                state.fromNetwork = true;
            } else {
                // The existing config is used as is, so the state is marked as not coming from the
                // network.
                state.config = token;
                state.fromNetwork = false;
            }
            // When the config lacks channels for the keys, two specific key values finish with
            // 4031 or 4033; any other key returns false without calling finish.
            if (token != null && !token.hasChannels(keys)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keys)) {
                    state.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    state.finish(4031);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keys)) {
                    state.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    state.finish(4033);
                }
                return false;
            }
            // A config that still validates as unusable after the steps above triggers one more
            // fetch, this time without callbacks.
            if (token != null && token.validate(keys)) {
                // request new token for deprecated token case
                Pair<Pair<Integer, String>, ProviderConfig> result = fetchToken(state.context, null);
                if (result.first != null) {
                    state.desc = result.first.second;
                    state.finish(result.first.first);
                    return false;
                }
                token = result.second;
                state.fromNetwork = true;
            }
            // If the config is still missing or unusable after the second attempt, the state
            // finishes with 2006.
            if (token == null || token.validate(keys)) {
                state.finish(2006);
                return false;
            }
            state.config = token;
            DefaultVerifier.getInstance().ready.set(true);
        } catch (Throwable e) {
            // Exceptions are logged and return false without finishing the state.
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return false;
        }
        return true;
    }
    // sends a request with the app key and returns the raw response on successful case
    public Pair<Pair<Integer, String>, String> requestNumber(Context context, AuthManager.Callback2 callback) {
        // Same request shape as fetchToken but sent to the suffix URL, with 19001/19003/19004
        // report ids and 19005 as the general failure code.
        long startTime = System.currentTimeMillis();
        String url = SdkConstants.getSuffix();
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        VerifyClient client = new VerifyClient(url);
        int code = 0;
        String msg;
        String number = null;
        try {
            String app_key = JCoreInterface.getAppKey();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), app_key);
            String sig = DeviceInfo.getAppSignatureHash(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sig);
            JSONArray devInfoArr = collectPhoneInfo(context);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), devInfoArr);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            TestReporter.report(19001, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            Pair<Integer, String> result = client.sendRequest(json.toString(), app_key, true, callback);
            code = result.first;
            msg = result.second;
            if (code == 0) {   // success
                number = msg;
            }
        } catch (Throwable e) {
            // Any exception becomes 19005 carrying its text.
            code = 19005;
            msg = e.toString();
        }

        if (code == 0) {
            TestReporter.report(19003, StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            // Uses the PrefsStore in the config package, not the imported prefs one, to store the
            // successful response as a device id.
            cn.jiguang.verifysdk.config.PrefsStore.getInstance().saveDeviceId(context, msg);
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
            return new Pair<Pair<Integer, String>, String>(null, number);
        } else {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
            // special case
            switch (code) {
                // Same mapping as fetchToken: 3001 becomes 2013 with an unchanged message, while
                // an unlisted code such as 19005 from the catch gets its number prefixed and stays
                // 19005.
                case 2998:
                case 3001:
                case 3003:
                case 3004:
                    code = 2013;
                    break;
                default:
                    msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                    code = 19005;
                    break;
            }
            TestReporter.report(19004, StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            return new Pair<Pair<Integer, String>, String>(new Pair<Integer, String>(code, msg), null);
        }
    }
    /**
     * The context is not used; the array holds each host from HostCache in the set's iteration
     * order and is empty when the set is empty.
     */
    private JSONArray collectPhoneInfo(Context context) {
        JSONArray array = new JSONArray();
        for (String host : HostCache.getHostSet()) {
            array.put(host);
        }
        return array;
    }

    public ProviderConfig getToken() {
        return token;
    }

    /**
     * Locked on the instance like checkAndFetch, so a prefetch cannot overlap with it; the
     * callbacks do nothing and the result is discarded.
     */
    public synchronized void prefetch(Context context) {
        requestNumber(context, new AuthManager.Callback2() {
            @Override
            public void onStart() {
                // do nothing
            }
            @Override
            public void onFinish() {
                // do nothing
            }
        });
    }
    // update memory token according to the cached one in PrefsStore
    public boolean restoreToken() {
        // An in-memory config wins without any freshness check.
        if (token != null) {
            TestReporter.report(5008, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return true;
        }
        // A missing preference leaves the token null, and a parse failure is only printed, also
        // leaving the token null.
        String prefToken = PrefsStore.getStringDefault((String) null);
        if (prefToken != null) {
            try {
                TestReporter.report(5011, StringDecoder.decode(new byte[]{}, new byte[]{}), prefToken);
                token = ProviderConfig.parse(prefToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reported value and the return value both reflect whether a config is now held in
        // memory.
        TestReporter.report(5008, StringDecoder.decode(new byte[]{}, new byte[]{}), token != null);
        return token != null;
    }
}
