package com.kwad.components.core.response.model;

import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Stands in for the ad SDK's ad response: the result code, its message and the ad templates.
// The SDK's own keys are hidden; this stand-in reads and writes "result", "errorMsg",
// "testErrorMsg" and "impAdInfo" (a list of ad templates, each read by AdTemplate.parseJson).
public class AdResultData extends JsonParseable {

    public int result;
    public String errorMsg;
    public String testErrorMsg;
    private final List<AdTemplate> adTemplateList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
        testErrorMsg = json.optString("testErrorMsg");
        adTemplateList.clear();
        JSONArray array = json.optJSONArray("impAdInfo");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    AdTemplate template = new AdTemplate();
                    template.parseJson(item);
                    adTemplateList.add(template);
                }
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("errorMsg", errorMsg);
            json.put("testErrorMsg", testErrorMsg);
            JSONArray array = new JSONArray();
            for (AdTemplate template : adTemplateList) {
                array.put(template.toJson());
            }
            json.put("impAdInfo", array);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public List<AdTemplate> getAdTemplateList() {
        return adTemplateList;
    }

    public boolean isAdResultDataEmpty() {
        return adTemplateList.isEmpty();
    }
}
