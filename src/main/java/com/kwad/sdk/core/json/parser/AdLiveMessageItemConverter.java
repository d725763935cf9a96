/*
 * Maps a live-message item between its two string fields and a JSON object, with each JSON key
 * name produced by StringDecoder.decode at the point of use. readJson fills an existing item from
 * JSON, and writeJson adds the item's fields to a given or new JSON object. parseJson and toJson
 * adapt both methods to the JsonConverter interface by casting the generic model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdLiveMessageItemConverter
  implements JsonConverter
{
  public static void readJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo paramAdLiveMessageItemInfo, JSONObject paramJSONObject)
  {
    // A null JSON object leaves every field of the item as it was, rather than clearing it.
    if (paramJSONObject == null) {
      return;
    }
    // optString yields an empty string when the key is absent, so this line never leaves userName
    // null.
    paramAdLiveMessageItemInfo.userName = paramJSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
    if (paramAdLiveMessageItemInfo.userName == JSONObject.NULL) {
      paramAdLiveMessageItemInfo.userName = "";
    }
    paramAdLiveMessageItemInfo.content = paramJSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
    if (paramAdLiveMessageItemInfo.content == JSONObject.NULL) {
      paramAdLiveMessageItemInfo.content = "";
    }
  }
  
  public static JSONObject writeJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo paramAdLiveMessageItemInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // A null or empty name is left out of the JSON. Reading that JSON back gives an empty string
    // through optString, so the round trip keeps the value.
    if ((paramAdLiveMessageItemInfo.userName != null) && (!paramAdLiveMessageItemInfo.userName.equals(""))) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveMessageItemInfo.userName);
    }
    if ((paramAdLiveMessageItemInfo.content != null) && (!paramAdLiveMessageItemInfo.content.equals(""))) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveMessageItemInfo.content);
    }
    // When the caller passed a JSON object, the same instance is returned with the keys added to
    // it.
    return localJSONObject;
  }
  
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    // The cast throws ClassCastException if the model is not a live-message item.
    readJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) paramJsonModel, paramJSONObject);
  }
}
