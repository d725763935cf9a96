package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

// Stands in for the ad SDK's JSON-object config item. The no-argument items keep their key inside
// the SDK, which this stand-in does not have: they have none and keep their default (empty).
public class JsonConfigItem extends TypedConfigItem<JSONObject> {

    public JsonConfigItem() {
        this(null);
    }

    public JsonConfigItem(String key) {
        super(key, new JSONObject());
    }

    @Override
    protected JSONObject read(JSONObject json) {
        JSONObject v = json.optJSONObject(getKey());
        return v != null ? v : getDefault();
    }
}
