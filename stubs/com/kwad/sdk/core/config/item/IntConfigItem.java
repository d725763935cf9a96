package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's int config item.
public class IntConfigItem extends TypedConfigItem<Integer> {

    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Integer read(JSONObject json) {
        return json.optInt(getKey(), getDefault());
    }
}
