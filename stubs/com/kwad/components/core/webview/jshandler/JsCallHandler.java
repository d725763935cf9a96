package com.kwad.components.core.webview.jshandler;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsCallHandler extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class CallResult extends com.kwad.sdk.core.response.json.JsonParseable {
        public int status;
        public String errorMsg;
    }

    public static class JsHandlerParams extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean enabled;
        public String message;
        public int code;
        public com.kwad.sdk.core.webview.bridge.model.WebViewJsonParams jsonParams = new com.kwad.sdk.core.webview.bridge.model.WebViewJsonParams();
    }
}
