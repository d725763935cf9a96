/*
 * Converts a RangerItem.RangerGroupItem to and from a JSONObject: three string values, a list of
 * strings, fieldName, className, and itemList, a list of further RangerGroupItems. parseJson reads
 * each key produced by StringDecoder.decode and builds the nested items by calling each new item's
 * own parseJson. toJson writes the string fields when they are non-empty and hands both lists to
 * JsonUtils.putValue. The overrides cast the JsonModel and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.ranger.model.RangerItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ReflectHookParser
        implements JsonConverter {
    /**
     * A null jsonObject returns before anything is assigned, so the string fields and both lists
     * keep their previous values.
     */
    public static void parseJson(RangerItem.RangerGroupItem rangerGroupItem, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        rangerGroupItem.stringValue1 = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (rangerGroupItem.stringValue1 == JSONObject.NULL)
            rangerGroupItem.stringValue1 = "";

        rangerGroupItem.stringValue2 = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (rangerGroupItem.stringValue2 == JSONObject.NULL)
            rangerGroupItem.stringValue2 = "";

        rangerGroupItem.stringValue3 = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (rangerGroupItem.stringValue3 == JSONObject.NULL)
            rangerGroupItem.stringValue3 = "";

        // stringList is replaced with a new empty list before reading, so an absent or non-array
        // value leaves it empty instead of keeping old entries.
        rangerGroupItem.stringList = new ArrayList<>();
        JSONArray localJSONArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (localJSONArray != null) {
            for (int i = 0; i < localJSONArray.length(); ++i) {
                // Elements keep their array order, so ["a","b"] gives a list holding a and then b.
                rangerGroupItem.stringList.add((String) (localJSONArray.opt(i)));
            }
        }
        rangerGroupItem.fieldName = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (rangerGroupItem.fieldName == JSONObject.NULL)
            rangerGroupItem.fieldName = "";

        rangerGroupItem.className = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (rangerGroupItem.className == JSONObject.NULL)
            rangerGroupItem.className = "";

        // itemList is rebuilt from an empty list on every parse of a non-null object, in the same
        // way as stringList.
        rangerGroupItem.itemList = new ArrayList<>();
        JSONArray arrayz = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (arrayz != null) {
            for (int i = 0; i < arrayz.length(); ++i) {
                // Each array entry becomes a new RangerGroupItem filled by its own parseJson.
                // optJSONObject gives null for an entry that is not an object, and that null is
                // what the item receives.
                JsonParseable rangerGroupItem1 = new RangerItem.RangerGroupItem();
                rangerGroupItem1.parseJson(arrayz.optJSONObject(i));
                ((List) rangerGroupItem.itemList).add(rangerGroupItem1);
            }
        }
    }

    /**
     * Uses the given object, or a new one when it is null, and returns it. Null or empty strings
     * are skipped, but both lists reach JsonUtils.putValue on every call without a check, so that
     * method alone decides whether an empty or null list produces a key.
     */
    public static JSONObject toJson(RangerItem.RangerGroupItem rangerGroupItem, JSONObject jsonObject) {
        if (jsonObject == null)
            jsonObject = new JSONObject();

        if ((rangerGroupItem.stringValue1 != null) && (!rangerGroupItem.stringValue1.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.stringValue1);
        }
        if ((rangerGroupItem.stringValue2 != null) && (!rangerGroupItem.stringValue2.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.stringValue2);
        }
        if ((rangerGroupItem.stringValue3 != null) && (!rangerGroupItem.stringValue3.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.stringValue3);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.stringList);
        if ((rangerGroupItem.fieldName != null) && (!rangerGroupItem.fieldName.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.fieldName);
        }
        if ((rangerGroupItem.className != null) && (!rangerGroupItem.className.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.className);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), rangerGroupItem.itemList);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject object2) {
        parseJson((RangerItem.RangerGroupItem) object, object2);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject object2) {
        return toJson((RangerItem.RangerGroupItem) object, object2);
    }
}
