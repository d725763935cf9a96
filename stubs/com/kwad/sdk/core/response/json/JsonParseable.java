package com.kwad.sdk.core.response.json;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.json.parser.HolderProvider;

import org.json.JSONObject;

// Stands in for the ad SDK's model base class: parseJson/toJson go through the converter that
// HolderProvider has registered for the model's class; a @KsJson class with none is read and
// written field by field (KsJsonFields); any other class without one reads and writes nothing.
public abstract class JsonParseable implements com.kwad.sdk.core.b_2 {

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JsonConverter converter = HolderProvider.getHolder(getClass());
        if (converter != null) {
            converter.parseJson(this, json);
        } else if (getClass().isAnnotationPresent(KsJson.class)) {
            KsJsonFields.read(this, json);
        }
        afterParseJson(json);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonConverter converter = HolderProvider.getHolder(getClass());
        if (converter != null) {
            converter.toJson(this, json);
        } else if (getClass().isAnnotationPresent(KsJson.class)) {
            KsJsonFields.write(this, json);
        }
        afterToJson(json);
        return json;
    }

    public void afterParseJson(JSONObject json) {
    }

    public void afterToJson(JSONObject json) {
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
