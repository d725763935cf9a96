package com.kwad.sdk.info.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class SdkConfigInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public int configId;
    public String configName;
    public String configValue;
    public String configUrl;
    public String configExtra;
    public String configMd5;
}
