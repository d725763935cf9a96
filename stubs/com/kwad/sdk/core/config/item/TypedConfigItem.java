package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's config item base: one value of the SDK's config under its key, with
// a default. Each item registers itself with SdkConfig when made; SdkConfig.load() hands every
// item the config JSON, and an item the JSON lacks keeps its default.
public abstract class TypedConfigItem<T> {

    private final String key;
    private final T defaultValue;
    private T value;

    protected TypedConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        SdkConfig.register(this);
    }

    public String getKey() {
        return key;
    }

    public T getDefault() {
        return defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    // Takes the item's value from the config JSON, or the default when the JSON lacks the key.
    public void readFrom(JSONObject json) {
        if (json == null || key == null || !json.has(key)) {
            value = defaultValue;
            return;
        }
        value = read(json);
    }

    protected abstract T read(JSONObject json);

    public void writeTo(JSONObject json) {
        if (json == null || key == null || value == null) {
            return;
        }
        try {
            json.put(key, toJsonValue(value));
        } catch (JSONException ignored) {
            // NaN or infinity has no JSON form
        }
    }

    protected Object toJsonValue(T v) {
        return v;
    }
}
