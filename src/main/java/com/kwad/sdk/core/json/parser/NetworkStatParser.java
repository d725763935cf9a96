/*
 * Converts a NetworkStatInfo, a flat record of long, int and string fields, to and from a
 * JSONObject for the JsonConverter interface. parseJson and toJson cast the model and delegate to
 * parseStatInfo and writeStatInfo. Those two visit the same fields in the same order, each under a
 * key produced by StringDecoder.decode. An absent key reads as 0 or an empty string, and a field
 * holding 0 or an empty string is left out on write, so the two directions agree on defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkStatInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class NetworkStatParser implements JsonConverter {
   /**
    * A null json leaves info unchanged. Otherwise every field is assigned, so values missing from
    * json become 0 or an empty string instead of keeping what info held. optLong reads a numeric
    * string such as "1500" as 1500, and reads a value it cannot convert as 0.
    */
   public static void parseStatInfo(NetworkStatInfo info, JSONObject json) {
      if (json == null) {
         return;
      }

      info.startTimestamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.endTimestamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.totalCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.dnsStartTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.dnsCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.connectStartTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.connectCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.requestStartTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.requestCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.responseStartTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.responseCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.waitingCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.parseCost = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.sentBytes = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.receivedBytes = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.bodySize = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.networkType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.requestId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.requestId == JSONObject.NULL) {
         info.requestId = "";
      }

      info.protocolType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.result = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.responseSize = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.errorDetail = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (info.errorDetail == JSONObject.NULL) {
         info.errorDetail = "";
      }

      // cacheHit, proxyUsed and connectionReused are read with optInt, not as booleans, so a JSON
      // true here reads as 0.
      info.cacheHit = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.proxyUsed = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.connectionReused = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      info.sampleRate = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   /**
    * Writes into the caller's object when one is given, otherwise into a new one. Each field is
    * put only when non-zero or non-empty. For example, a record with startTimestamp 1000,
    * retryCount 0, requestId "" and every other field at its default yields one key, and
    * parseStatInfo reads retryCount and requestId back as 0 and "". A real 0 therefore cannot be
    * told apart from a missing value.
    */
   public static JSONObject writeStatInfo(NetworkStatInfo info, JSONObject json) {
      JSONObject target = json;
      if (json == null) {
         target = new JSONObject();
      }

      // Longs are compared with 0L and ints with 0, so negative values still count as set and are
      // written.
      if (info.startTimestamp != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.startTimestamp);
      }

      if (info.endTimestamp != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.endTimestamp);
      }

      if (info.totalCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.totalCost);
      }

      if (info.retryCount != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.retryCount);
      }

      if (info.dnsStartTime != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.dnsStartTime);
      }

      if (info.dnsCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.dnsCost);
      }

      if (info.connectStartTime != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.connectStartTime);
      }

      if (info.connectCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.connectCost);
      }

      if (info.requestStartTime != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.requestStartTime);
      }

      if (info.requestCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.requestCost);
      }

      if (info.responseStartTime != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.responseStartTime);
      }

      if (info.responseCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.responseCost);
      }

      if (info.waitingCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.waitingCost);
      }

      if (info.parseCost != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.parseCost);
      }

      if (info.sentBytes != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sentBytes);
      }

      if (info.receivedBytes != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.receivedBytes);
      }

      if (info.bodySize != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.bodySize);
      }

      if (info.networkType != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.networkType);
      }

      // A null requestId is skipped the same way as an empty one, so after a round trip it reads
      // back as an empty string.
      if (info.requestId != null && !info.requestId.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.requestId);
      }

      if (info.protocolType != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.protocolType);
      }

      if (info.result != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.result);
      }

      if (info.responseSize != 0L) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.responseSize);
      }

      if (info.errorDetail != null && !info.errorDetail.equals("")) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.errorDetail);
      }

      if (info.cacheHit != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cacheHit);
      }

      if (info.proxyUsed != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.proxyUsed);
      }

      if (info.connectionReused != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.connectionReused);
      }

      if (info.sampleRate != 0) {
         JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sampleRate);
      }

      // When json was non-null this is the same instance the caller passed in, now holding the
      // added keys.
      return target;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if model is not a NetworkStatInfo.
      parseStatInfo((NetworkStatInfo) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeStatInfo((NetworkStatInfo) model, json);
   }
}
