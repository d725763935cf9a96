package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's double config item.
public class DoubleConfigItem extends TypedConfigItem<Double> {

    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Double read(JSONObject json) {
        return json.optDouble(getKey(), getDefault());
    }
}
