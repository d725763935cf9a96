package com.kwad.sdk.core;

import org.json.JSONObject;

// Stands in for the ad SDK's JSON converter interface under its short name: a() reads a model
// from JSON, b() writes it (JsonConverter's parseJson/toJson).
public interface d_2 {

    void a(b_2 model, JSONObject json);

    JSONObject b(b_2 model, JSONObject json);
}
