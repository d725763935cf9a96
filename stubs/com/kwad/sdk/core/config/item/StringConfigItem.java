package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's String config item.
public class StringConfigItem extends TypedConfigItem<String> {

    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected String read(JSONObject json) {
        return json.optString(getKey(), getDefault());
    }
}
