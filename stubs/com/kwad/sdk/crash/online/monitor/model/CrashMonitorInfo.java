package com.kwad.sdk.crash.online.monitor.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class CrashMonitorInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public List<String> includeList = new java.util.ArrayList<>();
    public List<String> excludeList = new java.util.ArrayList<>();
    public List<String> classList = new java.util.ArrayList<>();
    public List<String> threadList = new java.util.ArrayList<>();
    public List<com.kwad.sdk.crash.online.monitor.model.CrashMonitorEntry> entryList = new java.util.ArrayList<>();
    public int countLimit;
    public int sizeLimit;
    public double sampleRate;
    public int mode;
}
