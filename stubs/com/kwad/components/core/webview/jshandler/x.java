package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's ad-list bridge data under its short name: the ad templates handed
// to the page, written as a list under "data".
public final class x {

    public static final class a extends JsonParseable {
        public final List<AdTemplate> list;

        public a(List<AdTemplate> list) {
            this.list = list == null ? new ArrayList<AdTemplate>() : list;
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            for (AdTemplate template : list) {
                array.put(template.toJson());
            }
            try {
                json.put("data", array);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
