package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.json.JsonParseable;

import org.json.JSONObject;

// Stands in for the ad SDK's config item of the same name: its value is a Host read from the
// JSON object under its key by the converter in com.kwad.sdk.core.json.parser. The SDK keeps its key inside, which this stand-in does not have: it keeps its default.
public class HostConfigItem extends TypedConfigItem<HostConfigItem.Host> {

    public HostConfigItem() {
        super(null, new Host());
    }

    @Override
    protected Host read(JSONObject json) {
        Host v = new Host();
        v.parseJson(json.optJSONObject(getKey()));
        return v;
    }

    @Override
    protected Object toJsonValue(Host v) {
        return v.toJson();
    }

    public static class Host extends JsonParseable {
        public String apiHost;
        public String h5Host;
    }
}
