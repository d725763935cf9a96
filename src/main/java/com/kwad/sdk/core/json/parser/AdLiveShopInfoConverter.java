/*
 * Reads and writes a live shop item, made of an integer status and three strings (title, url and
 * price), from and to JSON, with each key name decoded by StringDecoder.decode at the point of
 * use. readJson overwrites the item's fields from a non-null JSON object, and writeJson copies
 * only the fields that hold a value. parseJson and toJson are the JsonConverter methods that cast
 * the generic model and delegate to these two.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdLiveShopInfoConverter
  implements JsonConverter
{
  public static void readJson(WebCardRegisterLiveShopListener.AdLiveItemShopInfo paramAdLiveItemShopInfo, JSONObject paramJSONObject)
  {
    // With no JSON object nothing is changed, so earlier field values survive.
    if (paramJSONObject == null) {
      return;
    }
    // optInt returns 0 for a missing key or a value that cannot be read as a number, so a status
    // of 0 also stands for "not given".
    paramAdLiveItemShopInfo.status = paramJSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    paramAdLiveItemShopInfo.title = paramJSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
    if (paramAdLiveItemShopInfo.title == JSONObject.NULL) {
      paramAdLiveItemShopInfo.title = "";
    }
    paramAdLiveItemShopInfo.url = paramJSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
    if (paramAdLiveItemShopInfo.url == JSONObject.NULL) {
      paramAdLiveItemShopInfo.url = "";
    }
    paramAdLiveItemShopInfo.price = paramJSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
    if (paramAdLiveItemShopInfo.price == JSONObject.NULL) {
      paramAdLiveItemShopInfo.price = "";
    }
  }
  
  public static JSONObject writeJson(WebCardRegisterLiveShopListener.AdLiveItemShopInfo paramAdLiveItemShopInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // A status of 0 is omitted. Since readJson turns a missing status back into 0, writing and
    // reading an item with status 0 gives 0 again, while a status of 3 is written and read back as
    // 3.
    if (paramAdLiveItemShopInfo.status != 0) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveItemShopInfo.status);
    }
    if ((paramAdLiveItemShopInfo.title != null) && (!paramAdLiveItemShopInfo.title.equals(""))) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveItemShopInfo.title);
    }
    if ((paramAdLiveItemShopInfo.url != null) && (!paramAdLiveItemShopInfo.url.equals(""))) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveItemShopInfo.url);
    }
    // Each string field follows the same rule: null and "" are skipped, so a price of "" produces
    // no key and reads back as "".
    if ((paramAdLiveItemShopInfo.price != null) && (!paramAdLiveItemShopInfo.price.equals(""))) {
      JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdLiveItemShopInfo.price);
    }
    // When the caller supplied the object, it is returned with these fields added to whatever it
    // already held.
    return localJSONObject;
  }
  
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readJson((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeJson((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) paramJsonModel, paramJSONObject);
  }
}
