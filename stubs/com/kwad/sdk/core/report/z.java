package com.kwad.sdk.core.report;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class z extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class a extends com.kwad.sdk.core.response.json.JsonParseable {
        public String templateId;
        public String asR;
        public int asS;
        public int asT;
        public int asU;
        public int asW;
        public int asX;
    }
}
