/*
 * Converts a NetworkRequestInfo to and from a JSONObject for the JsonConverter interface, where
 * parseJson and toJson cast the model and delegate to the static parseRequestInfo and
 * writeRequestInfo. Each field maps to one key produced by StringDecoder.decode. Reading falls
 * back to 0 or an empty string when a key is absent. Writing leaves out fields that hold 0 or an
 * empty string, so both cases read back as the same default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class NetworkInfoParser implements JsonConverter {
   /**
    * A null json returns early and leaves info untouched. Otherwise all seven fields are assigned,
    * so a key missing from json resets its field to 0 or an empty string instead of keeping the
    * earlier value.
    */
   public static void parseRequestInfo(NetworkRequestInfo info, JSONObject json) {
      if (json == null) {
         return;
      }

      info.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.url == JSONObject.NULL) {
         info.url = "";
      }

      info.host = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.host == JSONObject.NULL) {
         info.host = "";
      }

      info.httpCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.errorMsg == JSONObject.NULL) {
         info.errorMsg = "";
      }

      info.reasonText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.reasonText == JSONObject.NULL) {
         info.reasonText = "";
      }

      info.subCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.extraText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.extraText == JSONObject.NULL) {
         info.extraText = "";
      }

   }

   /**
    * Writes into the caller's object when one is given, otherwise into a new one, and returns it.
    * Only non-default fields are put: httpCode 200 is written, while httpCode 0 and a null or
    * empty string are skipped.
    */
   public static JSONObject writeRequestInfo(NetworkRequestInfo info, JSONObject json) {
      JSONObject target = json;
      if (json == null) {
         target = new JSONObject();
      }

      if (info.url != null && !info.url.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.url);
      }

      if (info.host != null && !info.host.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.host);
      }

      if (info.httpCode != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.httpCode);
      }

      if (info.errorMsg != null && !info.errorMsg.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.errorMsg);
      }

      if (info.reasonText != null && !info.reasonText.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.reasonText);
      }

      if (info.subCode != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.subCode);
      }

      if (info.extraText != null && !info.extraText.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.extraText);
      }

      return target;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if model is not a NetworkRequestInfo.
      parseRequestInfo((NetworkRequestInfo) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeRequestInfo((NetworkRequestInfo) model, json);
   }
}
