package com.kwad.sdk.crash.online.monitor.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class CrashMonitorEntry extends com.kwad.sdk.core.response.json.JsonParseable {
    public String appId;
    public String appName;
    public String appVersion;
    public String sdkVersion;
    public String appIcon;
    public String appDesc;
    public String appPrivacyUrl;
}
