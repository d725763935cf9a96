/*
 * Assembles report data for a request. buildReport gathers an encrypted timestamp blob from
 * createBlob, version, time, network state, type, and device and connection details into one JSON
 * string stored in a map. addReport merges key/value pairs parsed from the stored JSON settings
 * into such a map. putNested attaches a report object to a JSON object, and parseJson reads a
 * nested JSON string back out of one. Failures are logged or reported through LogFacade instead of
 * thrown, with null or a partly built result returned.
 */
package app.drawable;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.sdk.core.internal.config.ConfigStore;
import app.crypto.codec.AesCipher;
import app.sdk.core.internal.crypto.CipherConfig;
import app.sdk.core.internal.crypto.CipherKey;
import app.store.crypto.EncodedBlob;
import app.cache.store2.LogFacade;
import app.cache4.CacheManager;
import app.cache4.LogRequest;
import app.sdk.core.internal.network.NetworkHelper;
import app.net.cache.network.internal.DeviceInfoCollector;

public class ReportBuilder {

    /**
     * Map key under which buildReport stores the whole JSON report string.
     */
    public static final String KEY_REPORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Field name putNested uses for the attached report object.
     */
    public static final String KEY_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Field parseJson expects to hold a JSON document encoded as a string.
     */
    public static final String KEY_RAW = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 构建信息报告集合
     */
    public static HashMap<String, String> buildReport(LogRequest adSlot) {
        HashMap<String, String> reportMap = new HashMap<>();
        try {
            Context context;
            EncodedBlob aesCipherObj = createBlob();
            JSONObject jsonObject = new JSONObject();
            // Prefers the request's own context and falls back to the application context from
            // CacheManager when there is no request or it carries none.
            if (adSlot != null) {
                context = adSlot.getContext();
            } else {
                context = null;
            }
            if (context == null) {
                context = CacheManager.getInstance().getContext().getApplicationContext();
            }
            // Both lookups run before any field is written, so if either throws, no report entry
            // is added.
            String deviceInfo = DeviceInfoCollector.getDeviceInfo(adSlot, context);
            String connInfo = NetworkHelper.getConnInfo(adSlot, context);
            // A null blob from createBlob is written as an empty string, so the field is always
            // present.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aesCipherObj != null ? aesCipherObj.getValue() : "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSlot != null ? adSlot.versionName : "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DeviceCheck.getTimestamp()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(DeviceCheck.isOnline(DeviceCheck.getNetworkType())));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adSlot != null ? adSlot.adType : StringDecoder.decode(new byte[]{}, new byte[]{})));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), connInfo);
            // buildReport itself adds only this one entry; addReport may add more to the same map
            // later.
            reportMap.put(KEY_REPORT, jsonObject.toString());
            LogFacade.logWarningRecord(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), (aesCipherObj != null ? aesCipherObj.getValue() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceInfo);
        } catch (Exception e) {
            // Any exception, including a missing CacheManager context, is reported here and the
            // map is returned without the report entry.
            LogFacade.reportError(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return reportMap;
    }

    /**
     * 解析Json
     */
    public static JSONObject parseJson(LogRequest adSlot, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // optString gives an empty string for a missing field, which the emptiness check below
        // turns into null.
        String optString = jsonObject.optString(KEY_RAW);
        try {
            if (!TextUtils.isEmpty(optString)) {
                return new JSONObject(optString);
            }
            return null;
        } catch (JSONException e) {
            // Malformed nested JSON is reported and treated the same as a missing field.
            LogFacade.reportError(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * 创建EncodedBlob，失败时取默认值
     */
    public static EncodedBlob createBlob() {
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // Encrypts the current time in milliseconds under key bytes from CacheManager and an
            // IV value from LogFacade.IvProvider. The (short)(int) cast keeps only the low 16
            // bits, e.g. 70000 becomes 4464.
            return AesCipher.encrypt(decode, System.currentTimeMillis(), new CipherKey(CacheManager.getInstance().getKeyBytes()), (short) (int) LogFacade.IvProvider.getIvValue(CacheManager.getInstance().getContext()), new CipherConfig());
        } catch (Exception e) {
            // If encryption throws, the default blob is used; if that also throws, null is
            // returned and buildReport writes an empty string.
            try {
                return AesCipher.getDefault();
            } catch (Exception fallbackError) {
                return null;
            }
        }
    }

    /**
     * 添加报告
     */
    public static void addReport(LogRequest adSlot, HashMap<String, String> report) {
        JSONObject jsonSettings = ConfigStore.getInstance().getJsonObject();
        // Does nothing when there is no target map or no stored settings.
        if (report != null && jsonSettings != null) {
            String cacheMd5Value = jsonSettings.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogFacade.logWarningRecord(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), cacheMd5Value);
            // putAll overwrites existing map entries with the same key, so settings entries win
            // over earlier values.
            report.putAll(DeviceCheck.parseMap(jsonSettings));
        }
    }

    /**
     * Attaches report under KEY_CONTENT in jsonObject, replacing any earlier value; does nothing
     * if either object is null.
     */
    public static void putNested(LogRequest adSlot, JSONObject jsonObject, JSONObject report) {
        if (jsonObject != null && report != null) {
            try {
                jsonObject.putOpt(KEY_CONTENT, report);
            } catch (JSONException e) {
                LogFacade.reportError(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
    }
}
