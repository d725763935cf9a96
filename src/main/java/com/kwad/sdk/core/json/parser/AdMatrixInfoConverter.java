/*
 * Converts an ad matrix description to and from JSON; it holds two nested models, styles and
 * adDataV2, and a list of tags. readJson gives each nested model a fresh instance that parses its
 * own sub-object, then builds the tag list from an array. writeJson stores the nested models
 * through JsonHelper.putModel and the list through putValue, and parseJson and toJson cast the
 * generic model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdMatrixInfoConverter
  implements JsonConverter
{
  public static void readJson(AdMatrixInfo paramAdMatrixInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    // Both nested models get new instances even when their keys are missing, so after a read with
    // a non-null object they are never null. A missing sub-object reaches their parseJson as null.
    paramAdMatrixInfo.styles = new AdMatrixInfo.Styles();
    paramAdMatrixInfo.styles.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
    paramAdMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
    paramAdMatrixInfo.adDataV2.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
    // The tag list is empty when the array is absent, and otherwise holds one MatrixTag per
    // element, including elements that are not objects.
    paramAdMatrixInfo.tag = new ArrayList();
    JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
    if (localJSONArray != null) {
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        AdMatrixInfo.MatrixTag localMatrixTag = new AdMatrixInfo.MatrixTag();
        localMatrixTag.parseJson(localJSONArray.optJSONObject(i));
        paramAdMatrixInfo.tag.add(localMatrixTag);
      }
    }
  }
  
  public static JSONObject writeJson(AdMatrixInfo paramAdMatrixInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // The nested models go through putModel rather than putValue, while the tag list uses putValue
    // like the other lists.
    JsonHelper.putModel(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMatrixInfo.styles);
    JsonHelper.putModel(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMatrixInfo.adDataV2);
    JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMatrixInfo.tag);
    return localJSONObject;
  }
  
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readJson((AdMatrixInfo) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeJson((AdMatrixInfo) paramJsonModel, paramJSONObject);
  }
}
