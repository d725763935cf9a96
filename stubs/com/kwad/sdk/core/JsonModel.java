package com.kwad.sdk.core;

import org.json.JSONObject;

// Stands in for the ad SDK's JSON model interface: a model fills itself from a JSONObject and
// writes itself back to one.
public interface JsonModel {

    void parseJson(JSONObject json);

    JSONObject toJson();
}
