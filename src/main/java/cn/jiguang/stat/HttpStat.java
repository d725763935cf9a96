/*
 * Records one HTTP exchange as a timed stat. recordRequest derives the method, url and request
 * size, and sets endTime. recordResponse sets startTime, the result code and the response size.
 * toJsonFields contributes only these HTTP fields, and TimedStat adds the shared ones.
 */
package cn.jiguang.stat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class HttpStat
  extends TimedStat
{
  public String method;
  public String url;
  public int requestSize;
  public int responseSize;
  
  public HttpStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  /**
   * With a body, the full url is kept and requestSize is the length of the parameter bytes.
   * Without one, the url is split on a separator; the first part becomes the url and the byte
   * length of the second part becomes requestSize. For example, parts "a" and "x=1" give url "a"
   * and size 3.
   */
  public void recordRequest(HttpRequest request, boolean hasBody)
  {
    this.method = hasBody ? StringDecoder.decode(new byte[0], new byte[0])
        : StringDecoder.decode(new byte[0], new byte[0]);
    if (hasBody)
    {
      this.url = request.getUrl();
      this.requestSize = request.getParas().length;
    }
    else
    {
      String[] parts = request.getUrl().split(StringDecoder.decode(new byte[0], new byte[0]));
      this.url = parts[0];
      // With no separator there is a single part, so requestSize keeps its earlier value (0 on a
      // new object), and parts after the second are ignored.
      if (parts.length > 1) {
        this.requestSize = parts[1].getBytes().length;
      }
    }
    markEnd();
  }
  
  public void recordResponse(HttpResponse response)
  {
    markStart();
    setResultCode(response.getStatusCode());
    // Only a status code of -1 stores the response code into netType.
    if (response.getStatusCode() == -1) {
      setNetType(response.getResponseCode());
    }
    // A null or empty body leaves responseSize unchanged; otherwise it is the body's byte count in
    // the default charset.
    if (!TextUtils.isEmpty(response.getResponseBody())) {
      this.responseSize = response.getResponseBody().getBytes().length;
    }
  }
  
  @Override
  public JSONObject toJsonFields()
    throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put(StringDecoder.decode(new byte[0], new byte[0]), this.method);
    object.put(StringDecoder.decode(new byte[0], new byte[0]), this.url);
    object.put(StringDecoder.decode(new byte[0], new byte[0]), this.requestSize);
    object.put(StringDecoder.decode(new byte[0], new byte[0]), this.responseSize);
    return object;
  }
}
