/*
 * Builds JSON request bodies for several kinds of report and hands each one, with a path string
 * and the Context, to cn.jiguang.bp.f.a, returning that call's string result unchanged. Every path
 * comes from a(String), which joins a prefix chosen at call time with a per-kind suffix; a(int)
 * picks the suffix from the map b by numeric type. Most builders stamp the body with a value from
 * cn.jiguang.bp.f.l(context) and System.currentTimeMillis(). Each builder except a(Context,
 * JSONObject) catches any Throwable and logs it through h.b; the five-argument overload then
 * returns "", and the rest return the error object from a(Throwable).
 */
package cn.jiguang.bs;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class e {
    /**
     * Fallback prefix for a(String), computed once when the class loads.
     */
    public static final String a_4 = d.b(new byte[]{});
    /**
     * Numeric report type to path suffix. The static block fills keys 1 to 5 once at class load,
     * and a(int) returns null for any other key.
     */
    public static final Map<Integer, String> b = new HashMap<>();

    static {
        b.put(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        b.put(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        b.put(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        b.put(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        b.put(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Path used by a(Context, JSONObject).
     */
    public static String a() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Example: a type of 3 yields the prefix plus the suffix stored under 3, while 0 or 6 yields
     * null instead of a path.
     */
    public static String a(int type) {
        String name = b.get(type);
        return name == null ? null : a(name);
    }

    /**
     * The body is built before the type is checked, so cn.jiguang.bp.f.l still runs for an unknown
     * type. In that case an error object with code -1 and a fixed message is returned and
     * cn.jiguang.bp.f.a is never called.
     */
    public static String a(Context context, int type, String data) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String path = a(type);
            if (path == null) {
                JSONObject err = new JSONObject();
                err.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                err.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return err.toString();
            }
            return cn.jiguang.bp.f.a(context, path, root);
        } catch (Throwable ex) {
            // Catches anything thrown while building the body or sending it, including a
            // JSONException from put.
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return a(ex).toString();
        }
    }

    /**
     * Same shape as the int overload, but the type travels in the body, one field holds a fixed
     * decoded value, and the path is always e().
     */
    public static String a(Context context, String type, String data) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return cn.jiguang.bp.f.a(context, e(), root);
        } catch (Throwable ex) {
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return a(ex).toString();
        }
    }

    /**
     * Copies selected fields from the object returned by cn.jiguang.bp.f.a(context). If that
     * object is null, the first optString throws a NullPointerException, which is caught, so the
     * method returns "".
     */
    public static String a(Context context, String appkey, String recipe, long start, long end) {
        try {
            JSONObject extra = cn.jiguang.bp.f.a(context);
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), start);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), end);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            // A null appkey is stored as "" rather than dropped, because JSONObject.put with a
            // null value removes the key.
            if (appkey == null) {
                appkey = "";
            }
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appkey);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), recipe);
            JSONArray ips = extra.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // First non-empty value among the array entries
            String currentIp = "";
            // Example: entries [{}, {k:""}, {k:"x"}] give "x", because the empty object and the
            // empty string are skipped. A missing array or no non-empty value keeps "".
            if (ips != null) {
                for (int i = 0; i < ips.length(); i++) {
                    JSONObject item = ips.optJSONObject(i);
                    if (item != null) {
                        String ip = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(ip)) {
                            currentIp = ip;
                            break;
                        }
                    }
                }
            }
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // If the nested object is missing, the field is still written, as "".
            JSONObject position = extra.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position != null ? position.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) : "");
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.g.a(context).b());
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.c(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), a.a(context));
            return cn.jiguang.bp.f.a(context, b(), root);
        } catch (Throwable th) {
            // Unlike the other builders, failure returns "" rather than error JSON, so callers see
            // an empty string.
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), th);
            return "";
        }
    }

    /**
     * The caller's JSONObject is nested as one field rather than merged into the body.
     */
    public static String a(Context context, String reportId, String scope, JSONObject content) {
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportId);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scope);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            return cn.jiguang.bp.f.a(context, c(), root);
        } catch (Throwable ex) {
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return a(ex).toString();
        }
    }

    /**
     * Each key of list becomes one array item holding the key and its object, in the order keys()
     * yields them. An empty list gives an empty array. A non-object value makes getJSONObject
     * throw a JSONException, and a null list throws a NullPointerException; both are caught and
     * returned as error JSON.
     */
    public static String a(Context context, String reportId, JSONObject list) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportId);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            JSONArray record = new JSONArray();
            Iterator<String> keys = list.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list.getJSONObject(key));
                record.put(item);
            }
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record);
            return cn.jiguang.bp.f.a(context, f(), root);
        } catch (Throwable ex) {
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return a(ex).toString();
        }
    }

    /**
     * Sends the caller's object unchanged and has no try/catch, so any exception from
     * cn.jiguang.bp.f.a reaches the caller.
     */
    public static String a(Context context, JSONObject json) {
        return cn.jiguang.bp.f.a(context, a(), json);
    }

    // Uses the configured prefix when enabled and set, otherwise the default one
    public static String a(String suffix) {
        // If cn.jiguang.bp.f.b() is false, the result is a_4 plus suffix whatever
        // cn.jiguang.bp.f.a() returns. cn.jiguang.bp.f.a() is called twice on the enabled path.
        return cn.jiguang.bp.f.b() && !TextUtils.isEmpty(cn.jiguang.bp.f.a()) ? cn.jiguang.bp.f.a() + suffix : a_4 + suffix;
    }

    /**
     * Always returns a non-null object, because a failure while filling it is swallowed. When
     * getMessage() is null, put removes that key, so only the -1 code remains.
     */
    public static JSONObject a(Throwable ex) {
        JSONObject err = new JSONObject();
        try {
            err.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            err.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ex.getMessage());
        } catch (Throwable th) {
        }
        return err;
    }

    /**
     * Path used by the five-argument overload.
     */
    public static String b() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Event body with id, time, type and a nested data object, sent to the path from d().
     */
    public static String b(Context context, String eventId, String type, JSONObject data) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.bp.f.l(context));
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return cn.jiguang.bp.f.a(context, d(), root);
        } catch (Throwable ex) {
            h.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return a(ex).toString();
        }
    }

    /**
     * Path used by the reportId/scope overload.
     */
    public static String c() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Path used by b(Context, String, String, JSONObject).
     */
    public static String d() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Path used by the String-type overload.
     */
    public static String e() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Path used by the overload that flattens a JSONObject into an array.
     */
    public static String f() {
        return a(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
