package com.kwad.components.core.webview.jshandler;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class RewardHandler extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class RewardInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int rewardType;
        public int rewardStatus;
        public int rewardCount;
    }

    public static class TextValue extends com.kwad.sdk.core.response.json.JsonParseable {
        public String text;
    }
}
