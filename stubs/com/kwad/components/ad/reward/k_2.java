package com.kwad.components.ad.reward;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class k_2 extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class c extends com.kwad.sdk.core.response.json.JsonParseable {
        public int style;
        public String title;
        public String ql;
        public String qm;
        public String qn;
        public String qo;
        public String qp;
        public String qq;
        public String qr;
        public String qs;
    }
}
