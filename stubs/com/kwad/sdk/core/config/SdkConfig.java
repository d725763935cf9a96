package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwad.sdk.core.config.item.TypedConfigItem;
import com.kwad.sdk.core.response.json.JsonParseable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's config store: every config item registers here; load() gives each
// the config JSON (the one the ad server would send; there is none here, so the copy kept in the
// SDK's preferences, if any); getConfigJson() hands the current values to the web page.
public final class SdkConfig {

    private static final String PREFS = "ksadsdk_config";
    private static final String KEY_CONFIG = "config_json";

    private static final List<TypedConfigItem<?>> ITEMS = new CopyOnWriteArrayList<>();

    public static void register(TypedConfigItem<?> item) {
        ITEMS.add(item);
    }

    public static List<TypedConfigItem<?>> getItems() {
        return ITEMS;
    }

    public static void load(JSONObject json) {
        for (TypedConfigItem<?> item : ITEMS) {
            item.readFrom(json);
        }
    }

    // Reads the config JSON kept in the SDK's preferences; false when there is none or it is unreadable.
    public static boolean loadCached(Context context) {
        String text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            load(new JSONObject(text));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void saveCached(Context context, JSONObject json) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CONFIG, json.toString()).apply();
    }

    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (TypedConfigItem<?> item : ITEMS) {
            item.writeTo(json);
        }
        return json;
    }

    public static JsonParseable getConfigJson() {
        return new ConfigValues(toJson());
    }

    // The current config values as a model the JS bridge can answer with.
    public static final class ConfigValues extends JsonParseable {
        private final JSONObject values;

        ConfigValues(JSONObject values) {
            this.values = values;
        }

        @Override
        public JSONObject toJson() {
            return values;
        }
    }
}
