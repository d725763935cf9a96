package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's long config item (default 0 when none is given).
public class LongConfigItem extends TypedConfigItem<Long> {

    public LongConfigItem(String key) {
        this(key, 0L);
    }

    public LongConfigItem(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Long read(JSONObject json) {
        return json.optLong(getKey(), getDefault());
    }
}
