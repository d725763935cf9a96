package com.kwad.sdk.core.config.item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Stands in for the ad SDK's string-list config item.
public class ListConfigItem extends TypedConfigItem<List<String>> {

    public ListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected List<String> read(JSONObject json) {
        JSONArray array = json.optJSONArray(getKey());
        if (array == null) {
            return getDefault();
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Override
    protected Object toJsonValue(List<String> v) {
        return new JSONArray(v);
    }
}
