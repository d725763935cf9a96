/*
 * Converts a small-app jump record between its model object and a JSONObject, reading and writing
 * three string fields under keys that StringDecoder produces on each call. The static parseJson
 * and toJson do the work. The two overrides let the record pass through the generic JsonConverter
 * interface by casting the JsonModel to the concrete type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SmallAppJumpInfoParser implements JsonConverter
{
  /**
   * Fills the given record in place. A null JSON object leaves all three fields untouched. With a
   * non-null object, a missing key sets that field to the empty string, because optString returns
   * "" for an absent key.
   */
  public static void parseJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    smallAppJumpInfo.smallAppJumpUrl = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (smallAppJumpInfo.smallAppJumpUrl == JSONObject.NULL)
      smallAppJumpInfo.smallAppJumpUrl = "";
    smallAppJumpInfo.originId = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (smallAppJumpInfo.originId == JSONObject.NULL)
      smallAppJumpInfo.originId = "";
    smallAppJumpInfo.mediaSmallAppId = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (smallAppJumpInfo.mediaSmallAppId == JSONObject.NULL)
      smallAppJumpInfo.mediaSmallAppId = "";
  }

  public static JSONObject toJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject jSONObject)
  {
    // Writes into the caller's object when one is given, otherwise into a fresh one, and returns
    // whichever was used.
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // Null and empty strings are left out, and parseJson turns an absent key back into "", so a
    // record with originId null serializes without that key and parses back with originId "".
    if ((smallAppJumpInfo.smallAppJumpUrl != null) && (!smallAppJumpInfo.smallAppJumpUrl.equals("")))
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), smallAppJumpInfo.smallAppJumpUrl);
    if ((smallAppJumpInfo.originId != null) && (!smallAppJumpInfo.originId.equals("")))
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), smallAppJumpInfo.originId);
    if ((smallAppJumpInfo.mediaSmallAppId != null) && (!smallAppJumpInfo.mediaSmallAppId.equals("")))
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), smallAppJumpInfo.mediaSmallAppId);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((AdInfo.SmallAppJumpInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((AdInfo.SmallAppJumpInfo) model, jSONObject);
  }
}
