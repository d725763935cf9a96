package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

// Stands in for the ad SDK's JSON helper under its short name: the same as JsonUtils, with a()
// for putModel.
public class t extends JsonUtils {

    public static void a(JSONObject json, String key, JsonModel model) {
        putModel(json, key, model);
    }
}
