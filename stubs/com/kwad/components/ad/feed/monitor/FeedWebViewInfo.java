package com.kwad.components.ad.feed.monitor;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedWebViewInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public String event;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
