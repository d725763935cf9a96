/*
 * Decides at most once a day whether crash capture is turned on, either by fetching a remote
 * config or, within a day of the last fetch, by reusing the stored flag. refresh compares the
 * stored last-fetch time with now. It then either posts a request on a background executor through
 * fetchConfig and requestConfig, or loads the cached flag on the caller's thread. After a fetch,
 * the callback stores the time and copies booleans from the returned config into preferences, the
 * enabled flag and RequestCache. applyConfig then starts the crash handler and watchdog when
 * enabled, and the static enabled and fetching flags are shared by every thread calling these
 * methods.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import cn.jiguang.utils.ByteStrings;
import cn.jiguang.cache8.RequestCache;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.setting.flag.Flag;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.util3.PackageUtils;

import app.main.module.codec.StringDecoder;

public class ConfigFetcher {

    /**
     * Default endpoint for the config request; requestConfig uses overrideUrl instead only when
     * Flag.enabled is set and overrideUrl is non-empty.
     */
    public static final String configUrl = ByteStrings.decode(new byte[]{});


    /**
     * Whether crash capture should run; applyEnabled reads it, and it is set from either the
     * fetched config or the stored preference, staying false until one of those happens.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Cleared at the start of requestConfig and set again in its finally block, so it reads true
     * once a request attempt has finished, whether it failed or not.
     */
    public static AtomicBoolean fetching;

    /**
     * Empty by default, which keeps configUrl in use.
     */
    public static String overrideUrl = "";

    public static AtomicBoolean getEnabled() {
        return enabled;
    }

    public static AtomicBoolean getFetching() {
        return fetching;
    }

    static {
        fetching = new AtomicBoolean(false);
    }

    public static void refresh(final Context context) {

        long now = System.currentTimeMillis();
        // Last fetch time in epoch milliseconds, written by the executor callback below.
        long lastRefresh = SharedPrefs.get(context, Setting.createLongZeroSixth());
        Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + now + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastRefresh);

        // fetch again only when the last fetch is more than a day old
        if (now - lastRefresh > 24 * 60 * 60 * 1000L) {
            // The limit is 86,400,000 ms, and the test is strictly greater: with a last fetch at
            // t, a call at t + 86,400,001 fetches, while one at t + 86,400,000 does not. The
            // network call runs on the executor, so refresh returns at once.
            ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
                @Override
                public void run() {
                    JSONObject configObj;

                    // Null when the network is down, no bridge string exists, the server answers
                    // badly or any error is thrown.
                    configObj = ConfigFetcher.fetchConfig(context);


                    // requestConfig's finally block sets this true before returning, so the check
                    // normally passes; a second requestConfig running at the same time can clear
                    // it in between, and then nothing is stored or applied.
                    if (ConfigFetcher.getFetching().get()) {
                        // The time is saved even when configObj is null, so a failed fetch is not
                        // retried until a day later; the value saved is now, captured before the
                        // request, not the finish time.
                        SharedPrefs.putAsync(context, new Setting[]{Setting.createLongZeroSixth().setValue(now)});
                        if (configObj != null) {
                            // Persists a boolean from the config, false when the key is absent,
                            // into the same setting the other branch restores on later calls.
                            SharedPrefs.putAsync(context, new Setting[]{Setting.createFalseBooleanOther().setValue(configObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false))});
                            // Updates the in-memory flag that applyEnabled reads; a missing key
                            // turns capture off.
                            ConfigFetcher.getEnabled().set(configObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                            RequestCache.getInstance().setEnabled(context, configObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                        }
                        // Runs even when configObj is null, in which case enabled keeps whatever
                        // value it had before.
                        ConfigFetcher.applyConfig(context);
                    }
                }
            });
        } else {
            // Within a day of the last fetch, the flag persisted by the last successful fetch is
            // used and applied on the caller's thread.
            enabled.set(SharedPrefs.get(context, Setting.createFalseBooleanOther()));
            applyEnabled(context);
            // This branch initialises RequestCache, while the fetch branch only sets its enabled
            // state.
            RequestCache.getInstance().init(context);
        }
    }

    public static JSONObject fetchConfig(Context context) {
        return requestConfig(context);
    }

    public static void applyConfig(Context context) {
        applyEnabled(context);
    }

    /**
     * Does nothing when the flag is false; otherwise the crash handler is initialised before it is
     * registered, then the watchdog is started, and each such call repeats all three steps.
     */
    public static void applyEnabled(Context context) {
        if (enabled.get()) {
            CrashHandler.getInstance().initialize(context);
            CrashHandler.getInstance().register();
            WatchdogManager.start(context);
        }
    }

    /**
     * Posts a JSON body describing the app and device to the config endpoint and returns the
     * nested config object, or null on any failure; errors are caught and logged, never thrown.
     */
    public static JSONObject requestConfig(Context context) {
        JSONObject configObj = null;
        // Cleared first so the attempt reads as unfinished; the finally block restores it even on
        // the early returns below.
        fetching.set(false);
        try {
            if (!PackageUtils.isNetworkAvailable(context)) {
                return configObj;
            }
            String bridgeStr = PackageUtils.getBridgeString(context);
            // Without the bridge string no request is made, since it is sent both as a body field
            // and as a header.
            if (TextUtils.isEmpty(bridgeStr)) {
                Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return configObj;
            }
            String url = configUrl;
            if (Flag.enabled && !TextUtils.isEmpty(overrideUrl)) {
                url = overrideUrl;
            }
            // The body carries a fixed value, the bridge string, the SDK version, the Android API
            // level as a string and the extra string.
            JSONObject map = new JSONObject();
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bridgeStr);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PushInitializer.sdkVersion);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(Build.VERSION.SDK_INT));
            String extraInfo = PackageUtils.getExtraString();

            // A null or empty extra string is sent as an empty string, so that field is always
            // present.
            if (TextUtils.isEmpty(extraInfo)) {
                extraInfo = "";
            }
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);

            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            HttpRequest request = new HttpRequest(url);
            request.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), bridgeStr);
            request.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setBody(map.toString());
            HttpResponse response = HttpUtils.httpPost(context, request);
            int responseCode = response.getResponseCode();

            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);
            // Only HTTP 200 with a non-empty body is parsed; other codes leave configObj null.
            if (200 == responseCode) {
                String body = response.getResponseBody();
                Logger2.log(StringDecoder.decode(new byte[]{-65, 12, -126, 29, -98, 16, -87, 7, -104, 27, -107, 33, -119, 5, -100, 12, -98}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
                if (!TextUtils.isEmpty(body)) {
                    Logger2.log(StringDecoder.decode(new byte[]{-123, 104, -72, 121, -92, 116, -109, 99, -94, 127, -81, 69, -77, 97, -90, 104, -92}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
                    JSONObject responseBody = new JSONObject(body);
                    // Equivalent to: the result code equals 2000 and the nested object exists.
                    // Code 2000 with the object present returns it, while code 2001, or 2000 with
                    // the object missing, leaves null.
                    if (!(responseBody.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 2000 || responseBody.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) == null)) {
                        configObj = responseBody.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including malformed JSON from the JSONObject constructor, ends here
            // and yields null, because configObj is only assigned after a full parse.
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            fetching.set(true);
        }
        return configObj;
    }
}
