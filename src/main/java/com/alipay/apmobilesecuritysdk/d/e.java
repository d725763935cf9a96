/*
 * Collects parameters from several sources into one static sorted map, and derives a digest from a
 * fixed subset of those parameters. The first call to a(Context, Map) or b builds the cache
 * through c. Every later call keeps that cache and only merges in d.a(). b serialises the selected
 * entries with a(Map) and hashes the result with DigestHelper. Calling a() clears the cache, so
 * the next request rebuilds it from the current Context and map.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.main.module.codec.StringDecoder;
import app.crypto.util.DigestHelper;

/**
 * 参数缓存管理类
 * 负责构建和缓存参数，并计算选定参数的摘要
 */
public final class e {
    
    // 参与摘要计算的参数键
    public static final String[] b_3 = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    /**
     * Shared cache of all parameters, read and written only inside the synchronized methods below.
     * It is null until the first build and again after a(). Once built, it is a TreeMap, so its
     * keys stay in sorted order.
     */
    public static Map<String, String> a_4;

    /**
     * Joins the entries into one string in ascending key order, as key, a decoded separator, then
     * value. A second decoded separator goes between entries. For example, {b=2, a=null} gives
     * "a", separator, "", then the entry separator, then "b", separator, "2".
     */
    public static String a(Map<String, String> map) {
        StringBuffer buffer = new StringBuffer();
        List keyList = new ArrayList(map.keySet());
        Collections.sort(keyList);
        for (int index = 0; index < keyList.size(); ++index) {
            String key = (String) keyList.get(index);
            String value = map.get(key);
            // A null value is written as an empty string, so the key still appears in the output.
            if (value == null) {
                value = "";
            }
            StringBuilder prefix = new StringBuilder();
            // The entry separator is skipped for index 0, so the string never starts with a
            // separator.
            prefix.append(index == 0 ? "" : StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(key)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(value);
            buffer.append(prefix.toString());
        }
        return buffer.toString();
    }

    /**
     * The map argument is only used when the cache is empty. After that, it is ignored until a()
     * clears the cache. The returned object is the cache itself, so callers that change it change
     * the shared state.
     */
    public static synchronized Map<String, String> a(Context context, Map<String, String> map) {
        if (a_4 == null) {
            c(context, map);
        }
        Map extraParams = d.a();
        // This merge runs on every call, so entries from d.a() replace cached values with the same
        // key each time.
        a_4.putAll(extraParams);
        return a_4;
    }

    public static synchronized void a() {
        a_4 = null;
    }

    /**
     * Ensures the cache exists, then copies only those b_3 keys that are present into a new sorted
     * map. Keys that are absent are left out entirely rather than written as empty. Because the
     * map is sorted, the digest input does not depend on the order of b_3.
     */
    public static synchronized String b(Context context, Map<String, String> map) {
        a(context, map);
        TreeMap signParams = new TreeMap();
        for (String key : b_3) {
            if (a_4.containsKey(key)) {
                signParams.put(key, a_4.get(key));
            }
        }
        return DigestHelper.digest(a(signParams));
    }

    /**
     * Always replaces the cache with a new map. Sources are merged in order, so on a duplicate key
     * a.a wins over c.a, which wins over d.a, which wins over b.a.
     */
    public static synchronized void c(Context context, Map<String, String> map) {
        a_4 = new TreeMap();
        a_4.putAll(b.a(context, map));
        a_4.putAll(d.a(context));
        a_4.putAll(c.a(context));
        a_4.putAll(a.a(context, map));
    }
}
