/*
 * Captures an ad template's photo id, content type, ad style and click time for a click report.
 * toJsonString writes only the content type and ad style, so photo id and click time stay out of
 * the JSON.
 */
package com.kwad.sdk.contentalliance.clickinfo;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ClickTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

// 封装点击详情的复杂信息
public final class ClickInfo {
  public long photoId;
  public int contentType;
  public long adStyle;
  /**
   * Objects made with the no-argument constructor keep -1 here, which marks the click time as
   * unset.
   */
  public long clickTime = -1;

  public ClickInfo() {
  }

  public ClickInfo(@NonNull AdTemplate adTemplate, long clickTime) {
    this.photoId = AdTemplateHelper.getPhotoId(adTemplate);
    this.clickTime = clickTime;
    this.adStyle = AdTemplateHelper.getAdStyle(adTemplate);
    this.contentType = AdTemplateHelper.getContentType(adTemplate);
  }


  @NonNull
  public static ClickInfo fromTemplate(@NonNull AdTemplate template) {
    // The click time comes from ClickTimeUtil for this template, not from the caller.
    return new ClickInfo(template, ClickTimeUtil.getClickTime(template));
  }

  public final String toJsonString() {
    JSONObject jsonObject = new JSONObject();
    // A JSONException is logged, and whatever was put before it is still returned as a string.
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentType);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyle);
    } catch (JSONException e) {
      ExceptionLogger.printStackTrace(e);
    }
    return jsonObject.toString();
  }
}
