/*
 * Parses and writes an HttpDnsInfo whose three lists of IpInfo entries, recommendList, backUpList
 * and otherList, each map to a JSON array under a key from StringDecoder.decode. Each array
 * element is handed to IpInfo.parseJson, so the format of each entry is defined in IpInfo. The
 * JsonConverter overrides cast the generic model and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class HttpDnsInfoJsonHelper implements JsonConverter {
  public static void fillFromJson(HttpDnsInfo model, JSONObject object) {
    if (object == null) {
      return;
    }
    // Each list is replaced by a new ArrayList before its array is read, so a missing array yields
    // an empty list instead of keeping earlier entries or staying null.
    model.recommendList = new ArrayList<HttpDnsInfo.IpInfo>();
    JSONArray recommendListArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (recommendListArray != null) {
      for (int i = 0; i < recommendListArray.length(); i++) {
        HttpDnsInfo.IpInfo recommendListItem = new HttpDnsInfo.IpInfo();
        // optJSONObject returns null for an element that is not an object, but the item is still
        // added, so an array of three elements, one of them a number, gives a list of three IpInfo
        // objects.
        recommendListItem.parseJson(recommendListArray.optJSONObject(i));
        model.recommendList.add(recommendListItem);
      }
    }

    model.backUpList = new ArrayList<HttpDnsInfo.IpInfo>();
    JSONArray backUpListArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (backUpListArray != null) {
      for (int i = 0; i < backUpListArray.length(); i++) {
        HttpDnsInfo.IpInfo backUpListItem = new HttpDnsInfo.IpInfo();
        backUpListItem.parseJson(backUpListArray.optJSONObject(i));
        model.backUpList.add(backUpListItem);
      }
    }

    model.otherList = new ArrayList<HttpDnsInfo.IpInfo>();
    JSONArray otherListArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (otherListArray != null) {
      for (int i = 0; i < otherListArray.length(); i++) {
        HttpDnsInfo.IpInfo otherListItem = new HttpDnsInfo.IpInfo();
        otherListItem.parseJson(otherListArray.optJSONObject(i));
        model.otherList.add(otherListItem);
      }
    }

  }

  public static JSONObject toJson(HttpDnsInfo model, JSONObject object) {
    if (object == null) {
      object = new JSONObject();
    }

    // All three lists are written without a null or empty check, unlike the string and number
    // fields of the other helpers here.
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
        model.recommendList);
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
        model.backUpList);
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.otherList);
    return object;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject object) {
    fillFromJson((HttpDnsInfo) model, object);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object) {
    return toJson((HttpDnsInfo) model, object);
  }
}
