/*
 * Converts a splash action-bar record to and from JSON: a title string plus a nested
 * download-texts model, which parses itself and is written back through JsonUtils.putModel. Keys
 * come from StringDecoder at each call. The overrides route JsonConverter calls to the static
 * methods by casting.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashActionBarInfoParser implements JsonConverter
{
  public static void parseJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    splashActionBarInfo.title = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (splashActionBarInfo.title == JSONObject.NULL)
      splashActionBarInfo.title = "";
    // A new DownloadTexts object is created on every non-null parse, replacing any earlier one. It
    // receives null when optJSONObject finds no nested object under the key.
    splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
    splashActionBarInfo.downloadTexts.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
  }

  public static JSONObject toJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // A null or empty title is not written, and parsing a missing title gives "".
    if ((splashActionBarInfo.title != null) && (!splashActionBarInfo.title.equals("")))
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashActionBarInfo.title);
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashActionBarInfo.downloadTexts);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((AdMatrixInfo.SplashActionBarInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((AdMatrixInfo.SplashActionBarInfo) model, jSONObject);
  }
}
