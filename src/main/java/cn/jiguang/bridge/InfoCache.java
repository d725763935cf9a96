/*
 * Builds a JSON object of app and device attributes by combining AppInfo values with two
 * configurations fetched through ActionSender. The serialized result is kept in a static cache so
 * later calls return a fresh parse of it instead of rebuilding. A registration id found along the
 * way is cached separately and reused when the built object lacks one. applySwitch persists a
 * boolean flag from a JSON object to shared preferences and mirrors it in a static AtomicBoolean.
 * The static fields are read and written without synchronization, so concurrent callers may each
 * rebuild the object.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.cache7.AppInfo;
import cn.jiguang.dispatch2.ActionSender;
import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * 信息缓存
 *
 */
public class InfoCache {

    /**
     * Null until applySwitch runs; each call replaces the instance rather than setting it, so a
     * reader holding the old reference keeps the old value.
     */
    public static AtomicBoolean switchOn;
    /**
     * Serialized form of the last built object; when non-empty, buildInfo returns a new JSONObject
     * parsed from it, so callers can modify the result without touching the cache.
     */
    public static String cachedJson;
    /**
     * Registration id from the last remote fetch; may hold an empty string if that fetch found
     * none.
     */
    public static String cachedRegId;

    public static Object buildInfo(Context context) {
        if (context == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            // If the cached text fails to parse, the empty catch falls through and the object is
            // rebuilt from scratch.
            if (!TextUtils.isEmpty(cachedJson)) {
                try {
                    return new JSONObject(cachedJson);
                } catch (Throwable e) {
                }
            }

            /**
             * 通用基本属性
             */
            AppInfo appInfo = AppInfo.getInstance(context);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.osVersion);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.language);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.channel);

            // Icon and id fields are added only when this config is a JSONObject; null or any
            // other type leaves obj with just the three AppInfo values.
            Object iconConfig = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (iconConfig instanceof JSONObject) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getJSONArray throws if the key is missing or not an array; the outer catch then
                // returns obj with only the values added so far and leaves cachedJson unchanged.
                JSONArray iconArray = ((JSONObject) iconConfig).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String smallIcon = "";
                String largeIcon = "";
                for (int i = 0; i < iconArray.length(); i++) {
                    JSONObject thisObj = iconArray.getJSONObject(i);
                    if (null != thisObj) {
                        // The first entry with a non-empty value under the first key fills
                        // smallIcon; every later entry reassigns largeIcon from the second key and
                        // is put only when non-empty.
                        if (TextUtils.isEmpty(smallIcon)) {
                            smallIcon = thisObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(smallIcon)) {
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), smallIcon);
                            }
                        } else {
                            largeIcon = thisObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(largeIcon)) {
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), largeIcon);
                            }
                        }
                    }
                }
                // 两个值都为空时使用AppInfo中的值
                if (TextUtils.isEmpty(smallIcon) && TextUtils.isEmpty(largeIcon)) {
                    // The else branch runs only after smallIcon is set, so largeIcon is non-empty
                    // only when smallIcon is too; this fallback therefore fires exactly when no
                    // entry supplied a small icon, for example an empty array or entries lacking
                    // that key.
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.screenSize);
                }

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ((JSONObject) iconConfig).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ((JSONObject) iconConfig).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                String regId = "";
                try {
                    // Reads a nested object from obj itself; if it is absent or not an object,
                    // getJSONObject throws, the empty catch keeps regId empty, and cachedRegId is
                    // not consulted on that path.
                    JSONObject tempInfo = obj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    regId = tempInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    if (TextUtils.isEmpty(regId) && !TextUtils.isEmpty(cachedRegId)) {
                        regId = cachedRegId;
                    }
                } catch (Throwable e1) {
                }
                if (TextUtils.isEmpty(regId)) {
                    // The second remote lookup runs only when no id was found above; its result,
                    // even an empty one, overwrites cachedRegId.
                    Object regidConfig = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    if (null != regidConfig && regidConfig instanceof JSONObject) {
                        regId = ((JSONObject) regidConfig).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        cachedRegId = regId;
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + regId);
                    }
                }
                if (!TextUtils.isEmpty(regId)) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), regId);
                }
            }

            // When the serialized object equals the decoded comparison text, cachedJson is reset
            // to null so the next call rebuilds instead of reusing it.
            cachedJson = obj.toString().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? null : obj.toString();

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString());
        } catch (Throwable e) {
        }

        // Returned even after a swallowed exception, so a partly filled object is possible; only a
        // null context yields null.
        return obj;
    }

    /**
     * 设置开关
     */
    public static void applySwitch(Context context, JSONObject obj) {
        if (null != context && null != obj) {
            // optBoolean yields false when the key is missing or not convertible to a boolean, so
            // a config without the flag turns the switch off.
            boolean jpCache = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 0 is MODE_PRIVATE; apply() writes asynchronously, so switchOn is updated before
            // the preference is guaranteed to be on disk.
            context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), jpCache).apply();
            switchOn = new AtomicBoolean(jpCache);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jpCache);
        } else {
            // A null context or object leaves both the stored preference and switchOn untouched
            // and only logs the inputs.
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + context + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj);
        }
    }
}
