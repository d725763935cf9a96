package com.kwad.components.core.webview.jshandler;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadStatusHandler extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class Progress extends com.kwad.sdk.core.response.json.JsonParseable {
        public double progress;
        public int status;
        public long totalBytes;
    }

    public static class Request extends com.kwad.sdk.core.response.json.JsonParseable {
        public String param;
    }
}
