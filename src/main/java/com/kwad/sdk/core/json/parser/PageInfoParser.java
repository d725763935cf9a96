/*
 * Converts a PageInfo to and from a JSONObject, carrying only its integer pageType under a key
 * produced by StringDecoder.decode. The interface overrides cast the JsonModel and call the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PageInfoParser
        implements JsonConverter {
    /**
     * Returns without change on a null object; a missing or non-numeric value sets pageType to 0.
     */
    public static void parseJson(PageInfo pageInfo, JSONObject object) {
        if (object == null) {
            return;
        }

        pageInfo.pageType = object.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static JSONObject toJson(PageInfo pageInfo, JSONObject paramObject) {
        JSONObject object = paramObject == null ? new JSONObject() : paramObject;
        // A pageType of 0 adds no key, while a value such as 3 is written as is.
        if (pageInfo.pageType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[0], new byte[0]), pageInfo.pageType);
        }
        return object;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject object2) {
        parseJson((PageInfo) object, object2);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject object2) {
        return toJson((PageInfo) object, object2);
    }
}
