/*
 * Written as a JSON double; read back narrowed to float.
 */
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's float config item.
public class FloatConfigItem extends TypedConfigItem<Float> {

    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Float read(JSONObject json) {
        return (float) json.optDouble(getKey(), getDefault());
    }

    @Override
    protected Object toJsonValue(Float v) {
        return v.doubleValue();
    }
}
