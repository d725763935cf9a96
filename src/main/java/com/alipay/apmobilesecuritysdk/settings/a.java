/*
 * Saves and loads the three fields of a b object as one JSON string, held under a decoded file
 * name and key. Writes go through both overloads of f.a.a, with and without a Context, and each
 * reader picks a store. Parse failures and write failures are passed to c.a.a and produce null or
 * nothing instead of an exception.
 */
package com.alipay.apmobilesecuritysdk.settings;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.e.b;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

/**
 * 负责以 JSON 形式持久化和读取 b 对象
 */
public final class a {
    
    /**
     * Returns null for empty text or for JSON that fails to parse. Fields missing from the JSON
     * become empty strings because optString is used.
     */
    public static b a(String jsonStr) {
        try {
            if (!TextUtils2.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                String aValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String bValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String cValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return new b(aValue, bValue, cValue);
            }
        } catch (Exception ex) {
            com.alipay.apmobilesecuritysdk.c.a.a(ex);
        }
        return null;
    }

    public static synchronized void a() {
    }

    /**
     * Writes an empty string through both store overloads. The readers below treat empty text as
     * no stored value.
     */
    public static synchronized void a(Context context) {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        com.alipay.apmobilesecuritysdk.f.a.a(context, key, value, "");
        com.alipay.apmobilesecuritysdk.f.a.a(key, value, "");
    }

    /**
     * Both stores receive the same JSON string. A null field is dropped from the JSON by
     * JSONObject.put, so it reads back as an empty string. Any exception, including a null
     * basicInfo, is reported and not rethrown.
     */
    public static synchronized void a(Context context, b basicInfo) {
        try {
            JSONObject json = new JSONObject();
            String aKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            json.put(aKey, basicInfo.a);
            String bKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            json.put(bKey, basicInfo.b);
            String cKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            json.put(cKey, basicInfo.c);
            String jsonStr = json.toString();
            String file = StringDecoder.decode(new byte[]{}, new byte[]{});
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            com.alipay.apmobilesecuritysdk.f.a.a(context, file, key, jsonStr);
            com.alipay.apmobilesecuritysdk.f.a.a(file, key, jsonStr);
        } catch (Exception ex) {
            com.alipay.apmobilesecuritysdk.c.a.a(ex);
        }
    }

    /**
     * Reads only the store used without a Context.
     */
    public static synchronized b b() {
        String file = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String jsonStr = com.alipay.apmobilesecuritysdk.f.a.a(file, key);
        if (TextUtils2.isEmpty(jsonStr)) {
            return null;
        }
        return a(jsonStr);
    }

    /**
     * Tries the Context store first, and falls back to the other store only when that text is
     * empty. If both are empty, a(String) returns null.
     */
    public static synchronized b b(Context context) {
        String file = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String jsonStr = com.alipay.apmobilesecuritysdk.f.a.a(context, file, key);
        if (TextUtils2.isEmpty(jsonStr)) {
            jsonStr = com.alipay.apmobilesecuritysdk.f.a.a(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a(jsonStr);
    }

    /**
     * Reads only the Context store, with no fallback.
     */
    public static synchronized b c(Context context) {
        String file = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String jsonStr = com.alipay.apmobilesecuritysdk.f.a.a(context, file, key);
        if (TextUtils2.isEmpty(jsonStr)) {
            return null;
        }
        return a(jsonStr);
    }
}
