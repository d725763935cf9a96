/*
 * Converts an ad material description to and from JSON; the description holds a material type, a
 * video-voice flag and a list of material features. readJson takes the two scalar fields with
 * fallbacks built from decoded strings, then rebuilds the feature list by handing each array
 * element to a new MaterialFeature's parseJson. writeJson passes all three fields to
 * JsonHelper.putValue without checks, and parseJson and toJson cast the generic model and call
 * these.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdMaterialInfoConverter
  implements JsonConverter
{
  public static void readJson(AdInfo.AdMaterialInfo paramAdMaterialInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    // The fallback for a missing key is a decoded string parsed by new Integer, which throws
    // NumberFormatException if that string is not a whole number.
    paramAdMaterialInfo.materialType = paramJSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[] { -48 }, new byte[0])).intValue());
    // new Boolean(String) is true only when the decoded string equals "true" ignoring case, and
    // that value is used when the key is absent or not a boolean.
    paramAdMaterialInfo.videoVoice = paramJSONObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), new Boolean(StringDecoder.decode(new byte[0], new byte[0])).booleanValue());
    // The feature list is always a new list, which stays empty when the array key is absent.
    paramAdMaterialInfo.materialFeatureList = new ArrayList();
    JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
    if (localJSONArray != null) {
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        AdInfo.AdMaterialInfo.MaterialFeature localMaterialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
        // A non-object element reaches parseJson as null, and the feature is still added.
        localMaterialFeature.parseJson(localJSONArray.optJSONObject(i));
        paramAdMaterialInfo.materialFeatureList.add(localMaterialFeature);
      }
    }
  }
  
  public static JSONObject writeJson(AdInfo.AdMaterialInfo paramAdMaterialInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // Unlike the item and shop converters, no field is skipped here: a type of 0, false and an
    // empty list are all written.
    JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMaterialInfo.materialType);
    JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMaterialInfo.videoVoice);
    JsonHelper.putValue(localJSONObject, StringDecoder.decode(new byte[0], new byte[0]), paramAdMaterialInfo.materialFeatureList);
    return localJSONObject;
  }
  
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    readJson((AdInfo.AdMaterialInfo) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return writeJson((AdInfo.AdMaterialInfo) paramJsonModel, paramJSONObject);
  }
}
