package com.kwad.sdk.ranger.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class RangerItem extends com.kwad.sdk.core.response.json.JsonParseable {
    public String text;
    public String hint;
    public boolean enabled;
    public String label;
    public com.kwad.sdk.ranger.model.RangerItem.RangerGroup group = new com.kwad.sdk.ranger.model.RangerItem.RangerGroup();
    public com.kwad.sdk.ranger.model.RangerItem item = new com.kwad.sdk.ranger.model.RangerItem();

    public static class RangerGroup extends com.kwad.sdk.core.response.json.JsonParseable {
    }

    public static class RangerGroupItem extends com.kwad.sdk.core.response.json.JsonParseable {
        public String stringValue1;
        public String stringValue2;
        public String stringValue3;
        public List stringList = new java.util.ArrayList<>();
        public String fieldName;
        public String className;
        public List itemList = new java.util.ArrayList<>();
    }
}
