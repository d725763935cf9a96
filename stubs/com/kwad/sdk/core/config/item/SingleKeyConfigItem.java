package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.json.JsonParseable;

import org.json.JSONObject;

// Stands in for the ad SDK's config item of the same name: its value is a IntPair read from the
// JSON object under its key by the converter in com.kwad.sdk.core.json.parser.
public class SingleKeyConfigItem extends TypedConfigItem<SingleKeyConfigItem.IntPair> {

    public SingleKeyConfigItem(String key) {
        super(key, new IntPair());
    }

    @Override
    protected IntPair read(JSONObject json) {
        IntPair v = new IntPair();
        v.parseJson(json.optJSONObject(getKey()));
        return v;
    }

    @Override
    protected Object toJsonValue(IntPair v) {
        return v.toJson();
    }

    public static class IntPair extends JsonParseable {
        public int first;
        public int second;
    }
}
