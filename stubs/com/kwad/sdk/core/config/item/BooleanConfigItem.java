package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's boolean config item.
public class BooleanConfigItem extends TypedConfigItem<Boolean> {

    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Boolean read(JSONObject json) {
        return json.optBoolean(getKey(), getDefault());
    }
}
