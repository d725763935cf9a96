/*
 * Static helpers over org.json objects: pretty-printing with a compact fallback, copying a chosen
 * set of keys or every key from one object into another, measuring serialized byte length, and an
 * emptiness test that treats null as empty. Each helper catches JSONException per key or per call,
 * so one failing entry is skipped instead of aborting the whole operation.
 */
package cn.jiguang.util3;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class JsonUtils {

    /**
     * Indents nested levels by two spaces and falls back to the single-line form if that throws; a
     * null object gets the decoded constant instead of a JSON string.
     */
    public static String formatJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try {
            return jsonObject.toString(2);
        } catch (JSONException ignored) {
            return jsonObject.toString();
        }
    }

    /**
     * Builds a fresh object holding only the requested keys, so source is left untouched; a null
     * or empty key set yields an empty object, and source must be non-null whenever keys are
     * given.
     */
    public static JSONObject pickKeys(JSONObject source, Set<String> keys) {
        JSONObject result = new JSONObject();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                try {
                    // opt returns null for a missing key and put with a null value stores nothing,
                    // so absent keys stay absent in the result.
                    result.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Copies every source entry into target, overwriting keys target already has; nothing happens
     * when either object is null or source is empty.
     */
    public static void mergeInto(JSONObject target, JSONObject source) {
        if (source != null && source.length() != 0 && target != null) {
            Iterator<String> sourceKeys = source.keys();
            while (sourceKeys.hasNext()) {
                String key = sourceKeys.next();
                try {
                    target.put(key, source.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Returns the length of the serialized text after StringUtils.toBytes converts it, or 0 for a
     * null or empty object or when conversion throws.
     */
    public static int byteLength(JSONObject object) {
        int len = 0;
        if (object != null && object.length() != 0) {
            try {
                len = StringUtils.toBytes(object.toString()).length;
            } catch (Throwable ignored) {
            }
        }
        return len;
    }

    public static boolean isEmptyJson(JSONObject object) {
        return object == null || object.length() == 0;
    }
}
