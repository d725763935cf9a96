package com.kwad.sdk.core.webview.bridge.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdInteractionInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public boolean enabled;
    public int mode;
    public int pageType;
    public int closeType;
    public com.kwad.sdk.core.webview.bridge.model.InteractionParams params = new com.kwad.sdk.core.webview.bridge.model.InteractionParams();
    public boolean landscape;
    public long creativeId;
    public String url;
    public int position;
    public int adStyle;
}
