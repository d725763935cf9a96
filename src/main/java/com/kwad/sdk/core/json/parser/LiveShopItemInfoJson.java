/*
 * Maps a TKAdLiveShopItemInfo to and from a JSONObject with four string fields: itemId, imageUrl,
 * title and price. Reading goes through fillFromJson and writing through toJsonObject; the
 * JsonConverter overrides parseJson and toJson only cast the model and call them. Each field's key
 * is decoded again on every call rather than kept in a constant.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class LiveShopItemInfoJson implements JsonConverter {

    /**
     * Each field takes optString of its key. An absent key gives an empty string, and a number or
     * boolean in the JSON comes back as its text. A null object leaves all four fields unchanged.
     */
    public static void fillFromJson(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            tKAdLiveShopItemInfo.itemId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tKAdLiveShopItemInfo.itemId == JSONObject.NULL) {
                tKAdLiveShopItemInfo.itemId = "";
            }
            tKAdLiveShopItemInfo.imageUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tKAdLiveShopItemInfo.imageUrl == JSONObject.NULL) {
                tKAdLiveShopItemInfo.imageUrl = "";
            }
            tKAdLiveShopItemInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tKAdLiveShopItemInfo.title == JSONObject.NULL) {
                tKAdLiveShopItemInfo.title = "";
            }
            tKAdLiveShopItemInfo.price = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tKAdLiveShopItemInfo.price == JSONObject.NULL) {
                tKAdLiveShopItemInfo.price = "";
            }
        }
    }

    /**
     * Fields are added to the object the caller passes, and a new one is created only when none is
     * given, so these entries can be merged into a larger object. The same object is returned.
     */
    public static JSONObject toJsonObject(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it is non-null and non-empty. For example, a model with
        // title "" and price "9.9" yields an object with just the price entry.
        if (tKAdLiveShopItemInfo.itemId != null && !tKAdLiveShopItemInfo.itemId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), tKAdLiveShopItemInfo.itemId);
        }
        if (tKAdLiveShopItemInfo.imageUrl != null && !tKAdLiveShopItemInfo.imageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), tKAdLiveShopItemInfo.imageUrl);
        }
        if (tKAdLiveShopItemInfo.title != null && !tKAdLiveShopItemInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), tKAdLiveShopItemInfo.title);
        }
        if (tKAdLiveShopItemInfo.price != null && !tKAdLiveShopItemInfo.price.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), tKAdLiveShopItemInfo.price);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((TKAdLiveShopItemInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((TKAdLiveShopItemInfo) model, jSONObject);
    }
}
