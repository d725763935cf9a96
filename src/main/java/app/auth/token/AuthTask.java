package app.auth.token;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.cache4.CacheManager;
import app.cache4.LogRequest;
import app.net.client.util.device.TokenStore;
import app.drawable.ChannelResolver;
import app.net.client.util.drawable.DeviceCheck;
import app.drawable.FileLogger;
import app.drawable.JsonMerger;
import app.reflect.gate.ValueGate;
import app.net.client.util.http.HttpFetcher;
import app.cache.store2.LogFacade;
import app.net.client.util.session.Config;
import app.download.Md5Hasher;

public abstract class AuthTask {

    public boolean enabled = true;
    public boolean debug = true;

    public static final String KEY_FLAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIGEST =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_ID =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TYPE =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_PLATFORM =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LANGUAGE =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SOURCE =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_BRAND =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_MANUFACTURER =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DEVICE_ID =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_PAYLOAD =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TOKEN =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_MODEL =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_DATA =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NAME =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_VALUE =
            StringDecoder.decode(new byte[]{}, new byte[]{});


    public abstract JSONObject toJson() throws JSONException;

    public DeviceInfoCollector request(final LogRequest adSlot, Context context) throws IOException, JSONException {
        return request(adSlot, context, "");
    }

    public DeviceInfoCollector request(final LogRequest adSlot, Context context,
                                       String eventName) throws IOException, JSONException {
        return request(adSlot, context, eventName,
                ChannelResolver.resolve(context));
    }

    public DeviceInfoCollector request(final LogRequest adSlot, Context context,
                                       String eventName, String channel) throws JSONException {
        return request(adSlot, context, eventName, channel, true);
    }

    public DeviceInfoCollector request(final LogRequest adSlot, Context context,
                                       String eventName, String channel, boolean allowRetry)
            throws JSONException {

        final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        FileLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        ActionConstants action = new ActionConstants(debug);
        final DeviceInfoCollector info = new DeviceInfoCollector(buildDeviceInfo(adSlot),
                buildPayload(adSlot, eventName, toJson()));

        Map<String, String> headers = buildHeaders(false, eventName);
        PrefsStore request = action
                .execute(info, enabled, headers.get(StringDecoder.decode(new byte[]{},
                        new byte[]{})));

        Map<String, String> sendHeaders = buildHeaders(request.isSuccess(), eventName);
        HttpFetcher.HttpResponse httpResponse = HttpFetcher.fetch(context,
                new HttpFetcher.HttpRequest(channel, sendHeaders, request.getBytes()));

        if (httpResponse == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final boolean flag = isFlagSet(httpResponse);
        final byte[] result = httpResponse.body;

        DeviceInfoCollector response = action.execute(
                new PrefsStore(flag, result),
                headers.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // A response carrying a new token triggers one more attempt
        boolean applied = applyToken(response != null ? response.getPayload() : null);
        if (applied && allowRetry) {
            return request(adSlot, context, eventName, channel, false);
        }

        return response;
    }

    public abstract boolean isEnabled();

    public static JSONObject buildData(String name, String value) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, name);
        data.put(KEY_VALUE, value);
        json.put(KEY_DATA, data);
        return json;
    }

    public static boolean applyToken(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return false;
        }
        boolean applied = false;
        try {
            JSONObject jsonObject = new JSONObject(payload).getJSONObject(KEY_PAYLOAD);
            if (jsonObject.has(KEY_EXTRA)) {
                String token = jsonObject.getJSONObject(KEY_EXTRA).optString(KEY_TOKEN, null);
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.saveToken(token);
                    applied = true;
                }
            }
        } catch (JSONException e) {
            FileLogger.logError(e);
        }
        return applied;
    }

    public static boolean isFlagSet(HttpFetcher.HttpResponse hr) {
        return Boolean.valueOf(getHeaderValue(hr, KEY_FLAG));
    }

    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getHeaderValue(HttpFetcher.HttpResponse httpResponse, String headerName) {
        if (httpResponse == null || headerName == null) {
            return null;
        }
        Map<String, List<String>> headers = httpResponse.headers;
        if (headers == null) {
            return null;
        }

        List<String> values = headers.get(headerName);
        return values == null ? null : TextUtils.join(
                StringDecoder.decode(new byte[]{}, new byte[]{}), values);
    }

    public String buildDeviceInfo(LogRequest adSlot) throws JSONException {
        HashMap<String, String> deviceInfo = new HashMap<>();

        deviceInfo.put(KEY_MODEL, Build.MODEL);

        deviceInfo.put(KEY_BRAND, StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(KEY_MANUFACTURER,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        String deviceId = getDeviceId();
        deviceInfo.put(KEY_DEVICE_ID, deviceId);

        return buildRequestBody(adSlot, deviceInfo, new HashMap<String, String>());
    }


    public String buildPayload(final LogRequest adSlot, String eventName, JSONObject bodyJson) {

        CacheManager cacheManager = CacheManager.getInstance();
        Config config = Config.parseConfig(cacheManager.getAppId());

        bodyJson = JsonMerger.merge(new JSONObject(), bodyJson);

        try {
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getTimestamp());

            String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            bodyJson.put(signKey, cacheManager.getSigner().sign(adSlot, config, isEnabled()));

            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceCheck.check(adSlot, cacheManager.getAppId(), ValueGate.levels, false));
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Md5Hasher.hash(cacheManager.getAppId()));
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheManager.getDeviceInfo());
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getVersion());

            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TokenStore.encode(cacheManager.getAppId()));
        } catch (Throwable e) {
            LogFacade.reportError(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            FileLogger.logError(e);
        }
        return bodyJson.toString();
    }

    public String buildRequestBody(LogRequest adSlot, HashMap<String, String> deviceInfo,
                                   HashMap<String, String> extraInfo) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject payload = new JSONObject();

        if (deviceInfo != null) {
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                payload.put(entry.getKey(), entry.getValue());
            }
        }

        if (extraInfo != null) {
            JSONObject extra = new JSONObject();
            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                extra.put(entry.getKey(), entry.getValue());
            }
            payload.put(KEY_EXTRA, extra);
        }
        json.put(KEY_PAYLOAD, payload);
        return json.toString();
    }

    public Map<String, String> buildHeaders(boolean isZip, String eventName) {
        Map<String, String> requestHeader = new HashMap<>();

        requestHeader.put(KEY_FLAG, String.valueOf(isZip));

        requestHeader.put(KEY_ID, StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestHeader.put(KEY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestHeader.put(KEY_PLATFORM,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestHeader.put(KEY_LANGUAGE,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        String eventNameDigest = Md5Hasher.hash(eventName);
        requestHeader.put(KEY_DIGEST, eventNameDigest);

        requestHeader.put(KEY_SOURCE,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        return requestHeader;
    }
}
