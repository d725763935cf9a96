/*
 * Converts a list of live-message items to and from JSON, handing each element to the item model's
 * own parseJson. readJson reads one array-valued key, and writeJson stores the whole list under a
 * key through JsonHelper.putValue. parseJson and toJson are the JsonConverter entry points, and
 * they cast the generic model to the list type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdLiveMessageListConverter
  implements JsonConverter
{
  public static void readJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList paramAdLiveMessageInfoList, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    // The list is replaced before the array is looked up, so a missing or non-array key leaves an
    // empty list rather than the previous contents.
    paramAdLiveMessageInfoList.adLiveMessageInfos = new ArrayList();
    JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
    if (localJSONArray != null) {
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo localAdLiveMessageItemInfo = new WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo();
        // optJSONObject gives null for an element that is not an object, and that item is still
        // created, parsed and added, so the list length always equals the array length.
        localAdLiveMessageItemInfo.parseJson(localJSONArray.optJSONObject(i));
        paramAdLiveMessageInfoList.adLiveMessageInfos.add(localAdLiveMessageItemInfo);
      }
    }
  }
  
  public static JSONObject writeJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList paramAdLiveMessageInfoList, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // The list is passed to putValue even when null or empty, unlike the item converter, which
    // skips empty fields.
    JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveMessageInfoList.adLiveMessageInfos);
    return localJSONObject;
  }
  
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) paramJsonModel, paramJSONObject);
  }
}
