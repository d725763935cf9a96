package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's free-form config item: whatever value the config JSON holds under
// the key. The three-argument form also says whether the value is kept as text.
public class ObjectConfigItem extends TypedConfigItem<Object> {

    private final boolean asText;

    public ObjectConfigItem(String key, Object defaultValue) {
        this(key, defaultValue, false);
    }

    public ObjectConfigItem(String key, Object defaultValue, boolean asText) {
        super(key, defaultValue);
        this.asText = asText;
    }

    @Override
    protected Object read(JSONObject json) {
        Object v = json.opt(getKey());
        return asText && v != null ? String.valueOf(v) : v;
    }
}
