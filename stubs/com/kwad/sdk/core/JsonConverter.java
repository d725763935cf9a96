package com.kwad.sdk.core;

import org.json.JSONObject;

// Stands in for the ad SDK's JSON converter interface: one converter per model class reads the
// model's fields from a JSONObject and writes them into one.
public interface JsonConverter {

    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}
