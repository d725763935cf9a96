package com.kwad.components.ad.reward.check;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class RewardCheckMonitorInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public int checkType;
    public int requestStatus;
    public int code;
    public String errorMsg;
    public long creativeId;
    public long dataLoadInterval;
    public long posId;
    public int enviType;
}
