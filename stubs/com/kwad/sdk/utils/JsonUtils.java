package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's JSON helper: puts values, lists and models into a JSONObject,
// turning models into their JSON and lists into JSONArrays.
public class JsonUtils {

    public static void putValue(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, float value) {
        put(json, key, (double) value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JsonModel value) {
        putModel(json, key, value);
    }

    public static void putValue(JSONObject json, String key, Collection<?> values) {
        if (values == null) {
            return;
        }
        put(json, key, toArray(values));
    }

    public static void putValue(JSONObject json, String key, Map<?, ?> values) {
        if (values == null) {
            return;
        }
        JSONObject map = new JSONObject();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            put(map, String.valueOf(entry.getKey()), wrap(entry.getValue()));
        }
        put(json, key, map);
    }

    public static void putValue(JSONObject json, String key, Object value) {
        put(json, key, wrap(value));
    }

    public static void putModel(JSONObject json, String key, JsonModel model) {
        if (model == null) {
            return;
        }
        put(json, key, model.toJson());
    }

    public static void putJsonModel(JSONObject json, String key, JsonModel model) {
        putModel(json, key, model);
    }

    public static JSONArray toArray(Collection<?> values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(wrap(value));
        }
        return array;
    }

    private static Object wrap(Object value) {
        if (value instanceof JsonModel) {
            return ((JsonModel) value).toJson();
        }
        if (value instanceof Collection) {
            return toArray((Collection<?>) value);
        }
        return value;
    }

    private static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null || value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a NaN or infinite number has no JSON form: it is left out
        }
    }
}
