package com.kwad.sdk.ranger;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class RangerInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public long version;
    public List<String> tags = new java.util.ArrayList<>();
    public List<com.kwad.sdk.ranger.RangerInfo.RangerInfoItem> infoItems = new java.util.ArrayList<>();
    public long endTime;
    public double score;
    public List<com.kwad.sdk.ranger.item.RangerItem> items = new java.util.ArrayList<>();

    public static class RangerInfoItem extends com.kwad.sdk.core.response.json.JsonParseable {
        public String key;
        public String value;
    }
}
