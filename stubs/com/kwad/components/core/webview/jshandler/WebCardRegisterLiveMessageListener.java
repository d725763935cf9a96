package com.kwad.components.core.webview.jshandler;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebCardRegisterLiveMessageListener extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class AdLiveMessageInfoList extends com.kwad.sdk.core.response.json.JsonParseable {
        public List<com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos = new java.util.ArrayList<>();

        public static class AdLiveMessageItemInfo extends com.kwad.sdk.core.response.json.JsonParseable {
            public String userName;
            public String content;
        }
    }
}
