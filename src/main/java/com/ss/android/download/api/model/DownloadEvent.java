/*
 * Models one download or ad log event. A caller sets fields on DownloadEventBuilder and then calls
 * build(), which: fills in a default tag; folds extraMap into params; assembles a V3 eventJson
 * when enableV3 is set; and finally wraps params into a log object that replaces the builder's
 * params. The DownloadEvent constructor then copies the builder's fields into mostly final public
 * fields. JSON keys and fixed values come from StringDecoder.decode calls. Exceptions raised while
 * assembling the JSON are reported through DownloadAdManager's reporter rather than thrown, so
 * build() always returns an event.
 */
package com.ss.android.download.api.model;

import android.text.TextUtils;

import com.ss.android.download.api.util.JsonMerger;
import com.ss.android.downloadlib.addownload.DownloadAdManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadEvent {
  //基本参数
  public String tag;
  public final String label;
  public final String refer;
  public final boolean adEvent;
  public final long adId;
  public final long extValue;
  public final String extraTag;
  /**
   * When the event comes from build(), this normally holds the assembled log object rather than
   * the JSONObject passed to setParams.
   */
  public final JSONObject params;
  public final JSONObject baseParams;
  public final List<String> trackUrls;
  public final int type;
  public final Object payload;

  //拓展参数
  public final String eventName;
  public final String eventV3;

  public final boolean enableV3;
  /**
   * Filled by build() only when enableV3 is true; otherwise it carries whatever the builder's
   * public field held, which is null by default.
   */
  public final JSONObject eventJson;

  /**
   * Copies builder fields as they stand. Calling this directly instead of through build() skips
   * the tag default, the extraMap merge and the params wrapping.
   */
  public DownloadEvent(DownloadEventBuilder builder){
    tag = DownloadEventBuilder.getTag(builder);
    label = DownloadEventBuilder.getLabel(builder);
    refer = DownloadEventBuilder.getRefer(builder);
    adEvent = DownloadEventBuilder.isAdEvent(builder);
    adId = DownloadEventBuilder.getAdId(builder);
    extraTag = DownloadEventBuilder.getExtraTag(builder);
    extValue = DownloadEventBuilder.getExtValue(builder);
    params = DownloadEventBuilder.getParams(builder);
    baseParams = DownloadEventBuilder.getBaseParams(builder);
    trackUrls = DownloadEventBuilder.getTrackUrls(builder);
    type = DownloadEventBuilder.getType(builder);
    payload = DownloadEventBuilder.getPayload(builder);
    enableV3 = DownloadEventBuilder.isEnableV3(builder);
    eventName = DownloadEventBuilder.getEventName(builder);
    eventJson = DownloadEventBuilder.getEventJson(builder);
    eventV3 = DownloadEventBuilder.getEventV3(builder);
  }

  public String getTag() {
    return tag;
  }

  public boolean isAdEvent() {
    return adEvent;
  }

  public JSONObject getParams() {
    return params;
  }

  public String getLabel() {
    return label;
  }

  public String getEventName() {
    return eventName;
  }

  public JSONObject getEventJson() {
    return eventJson;
  }

  public List<String> getTrackUrls() {
    return trackUrls;
  }

  public String getRefer() {
    return refer;
  }

  public long getExtValue() {
    return extValue;
  }

  public long getAdId() {
    return adId;
  }

  public Object getPayload() {
    return payload;
  }

  public int getType() {
    return type;
  }

  public boolean isEnableV3() {
    return enableV3;
  }

  public JSONObject getBaseParams() {
    return baseParams;
  }

  public String getExtraTag() {
    return extraTag;
  }

  /**
   * Concatenates fields between decoded separators. trackUrls, payload and eventJson print as
   * empty text when null, while other null fields print as null through string concatenation.
   */
  @Override
  public String toString() {
    return StringDecoder.decode(new byte[]{},new byte[]{})+
        tag + StringDecoder.decode(new byte[]{},new byte[]{})+
        label + StringDecoder.decode(new byte[]{},new byte[]{})+
        refer + StringDecoder.decode(new byte[]{},new byte[]{})+
        adEvent + StringDecoder.decode(new byte[]{},new byte[]{})+
        adId + StringDecoder.decode(new byte[]{},new byte[]{})+
        extraTag + StringDecoder.decode(new byte[]{},new byte[]{})+
        extValue + StringDecoder.decode(new byte[]{},new byte[]{})+
        params + StringDecoder.decode(new byte[]{},new byte[]{})+
        baseParams + StringDecoder.decode(new byte[]{},new byte[]{})+
        (trackUrls != null ? trackUrls.toString() : "")+
        StringDecoder.decode(new byte[]{},new byte[]{})+
        type + StringDecoder.decode(new byte[]{},new byte[]{})+
        (payload != null ? payload.toString() : "")+
        StringDecoder.decode(new byte[]{},new byte[]{})+
        enableV3 + StringDecoder.decode(new byte[]{},new byte[]{})+
        eventName + StringDecoder.decode(new byte[]{},new byte[]{})+
        (eventJson != null ? eventJson.toString() : "");
  }

  /**
   * Mutable builder with public fields; setters return this for chaining. tag, extraMap, eventName
   * and eventJson are set by assigning the fields directly, and build() may reassign eventName and
   * eventJson.
   */
  public static class DownloadEventBuilder{
    public String tag;
    public String label;//广告的事件描述
    public String refer;//广告日志的refer
    public boolean adEvent = false;
    public String extraTag;//广告日志的额外扩展类型
    public long extValue;

    public JSONObject params;//广告日志额外参数
    public JSONObject baseParams;//日志公用参数
    public long adId;//广告id
    public List<String> trackUrls;
    /**
     * Copied into params by build() only for keys params does not already hold, so values given
     * through setParams take precedence.
     */
    public Map<String, Object> extraMap;//广告日志额外参数
    public int type;

    public Object payload;

    //V3事件，基本接入
    public boolean enableV3 = false;
    public String eventName;
    public String eventV3;
    public JSONObject eventJson;

    public DownloadEventBuilder setType(int type) {
      this.type = type;
      return this;
    }

    public DownloadEventBuilder setAdId(long adId) {
      this.adId = adId;
      return this;
    }

    public DownloadEventBuilder setParams(JSONObject params) {
      this.params = params;
      return this;
    }

    public DownloadEventBuilder setPayload(Object payload) {
      this.payload = payload;
      return this;
    }

    public DownloadEventBuilder setEnableV3(boolean enableV3) {
      this.enableV3 = enableV3;
      return this;
    }

    public DownloadEventBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public DownloadEventBuilder setEventV3(String eventV3) {
      this.eventV3 = eventV3;
      return this;
    }

    public DownloadEventBuilder setTrackUrls(List<String> trackUrls) {
      this.trackUrls = trackUrls;
      return this;
    }

    public DownloadEventBuilder setBaseParams(JSONObject baseParams) {
      this.baseParams = baseParams;
      return this;
    }

    public DownloadEventBuilder setExtraTag(String extraTag) {
      this.extraTag = extraTag;
      return this;
    }

    public DownloadEventBuilder setRefer(String refer) {
      this.refer = refer;
      return this;
    }

    public DownloadEventBuilder setAdEvent(boolean adEvent) {
      this.adEvent = adEvent;
      return this;
    }

    public DownloadEventBuilder setExtValue(long extValue) {
      this.extValue = extValue;
      return this;
    }


    public static String getExtraTag(DownloadEventBuilder builder){
      return builder.extraTag;
    }

    public static boolean isEnableV3(DownloadEventBuilder builder){
      return builder.enableV3;
    }

    public static String getTag(DownloadEventBuilder builder){
      return builder.tag;
    }

    public static boolean isAdEvent(DownloadEventBuilder builder){
      return builder.adEvent;
    }

    public static String getLabel(DownloadEventBuilder builder){
      return builder.label;
    }

    /**
     * Returns a raw List, which the constructor assigns to the List<String> field without a type
     * check.
     */
    public static List getTrackUrls(DownloadEventBuilder builder){
      return builder.trackUrls;
    }

    public static JSONObject getBaseParams(DownloadEventBuilder builder){
      return builder.baseParams;
    }

    public static JSONObject getEventJson(DownloadEventBuilder builder){
      return builder.eventJson;
    }

    public static JSONObject getParams(DownloadEventBuilder builder){
      return builder.params;
    }

    public static String getEventV3(DownloadEventBuilder builder){
      return builder.eventV3;
    }

    public static String getEventName(DownloadEventBuilder builder){
      return builder.eventName;
    }

    public static String getRefer(DownloadEventBuilder builder){
      return builder.refer;
    }

    public static long getAdId(DownloadEventBuilder builder){
      return builder.adId;
    }

    public static long getExtValue(DownloadEventBuilder builder){
      return builder.extValue;
    }

    public static int getType(DownloadEventBuilder builder){
      return builder.type;
    }

    public static Object getPayload(DownloadEventBuilder builder){
      return builder.payload;
    }

    /**
     * Mutates the builder as it works: tag, params, eventName and eventJson can all be reassigned.
     * After one build() the builder's params is the wrapped log object, so a second build() wraps
     * that object again.
     */
    public DownloadEvent build(){
      // TextUtils.isEmpty treats null and an empty tag alike, so either case receives the decoded
      // default tag.
      if( TextUtils.isEmpty(tag)) tag = StringDecoder.decode(new byte[]{},new byte[]{});

      JSONObject json = new JSONObject();
      // Created here so the later has, putOpt, keys and toString calls never see a null params.
      if(params == null) params = new JSONObject();
      try {
        //添加额外添加的参数
        if(extraMap != null && !extraMap.isEmpty()) {
          for ( Map.Entry<String, Object> entry : extraMap.entrySet() ) {
            // putOpt skips null keys or values, and keys already present are left untouched. For
            // example, params {a:1} with extraMap {a:2, b:3} ends up as {a:1, b:3}.
            if( !params.has(entry.getKey())) {
              params.putOpt(entry.getKey(), entry.getValue());
            }
          }
        }

        if(enableV3){
          // In the V3 form the refer value doubles as the event name.
          eventName = refer;
          eventJson = new JSONObject();

          // Ad events nest params as one serialized string under a single decoded key, while other
          // events spread each params key onto the top level of eventJson.
          if(adEvent){
            eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), params.toString());
          }else{
            Iterator<String> keys = params.keys();
            while (keys.hasNext()){
              String key = keys.next();
              eventJson.put(key, params.get(key));
            }
          }
          // Written after the params copy, so for non-ad events these fixed entries overwrite any
          // params key with the same name.
          eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), tag);
          eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), label);
          eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), adId);
          eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), extValue);
          // eventV3 is added only when it is non-empty, both here and again in the log object
          // below.
          if (!TextUtils.isEmpty(eventV3)) {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventV3);
          }
          if(baseParams != null) {
            // JsonMerger combines baseParams with the event object, and the merged result replaces
            // eventJson; a null baseParams leaves eventJson as built.
            eventJson  = JsonMerger.merge(new JSONObject[]{baseParams, eventJson});
          }
          //特殊字段添加
          if(adEvent) {
            // Checked on the merged object: extraTag is written only when that key is absent and
            // extraTag is non-empty.
            if(!eventJson.has(StringDecoder.decode(new byte[]{},new byte[]{})) && !TextUtils.isEmpty(extraTag)){
              eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraTag);
            }
            eventJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
          }
        }

        //日志拼接
        if(adEvent){
          // The log object follows the same split as the V3 form: ad events carry params as a
          // string plus extraTag and a fixed decoded entry, while other events nest params as a
          // JSONObject under one key.
          json.put(StringDecoder.decode(new byte[]{},new byte[]{}), params.toString());
          if(!json.has(StringDecoder.decode(new byte[]{},new byte[]{})) && !TextUtils.isEmpty(extraTag)){
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), extraTag);
          }
          json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }else{
          json.put(StringDecoder.decode(new byte[]{},new byte[]{}), params);
        }
        if(!TextUtils.isEmpty(eventV3)) {
          json.putOpt(StringDecoder.decode(new byte[]{},new byte[]{}), eventV3);
        }
        if(baseParams != null) {
          // The assembled log object, merged with baseParams when present, replaces params. That
          // is why DownloadEvent.params receives it instead of the caller's original object.
          params  = JsonMerger.merge(new JSONObject[]{baseParams, json});
        }else{
          params = json;
        }

      }catch (Exception e){
        // Any failure, such as a JSONException from put, is reported and swallowed. The event is
        // still built from whatever fields were assigned before the failure.
        DownloadAdManager.getReporter().monitorException(e, StringDecoder.decode(new byte[]{},new byte[]{}));
      }
      return new DownloadEvent(this);
    }
  }
}
