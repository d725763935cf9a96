/*
 * Loads a five-field f record from JSON, looking first in the Context store of f.a.a and then in
 * the context-free one.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class e
{
  /**
   * Returns null for a null Context, when neither store holds a value, or when parsing fails.
   * getString throws on any missing key, so all five keys must be present. A single absent field
   * makes the whole load return null, and the exception is reported through c.a.a.
   */
  public static f a(Context paramContext)
  {
    if (paramContext == null)
      return null;
    String str = com.alipay.apmobilesecuritysdk.f.a.a(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Falls back to the global store when the context store has no value
    if (TextUtils2.isEmpty(str))
      str = com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (TextUtils2.isEmpty(str))
      return null;
    try
    {
      JSONObject localJSONObject = new JSONObject(str);
      f localInfo = new f();
      localInfo.a(localJSONObject.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      localInfo.b(localJSONObject.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      localInfo.c(localJSONObject.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      localInfo.d(localJSONObject.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      localInfo.e(localJSONObject.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      return localInfo;
    }
    catch (Exception localException)
    {
      com.alipay.apmobilesecuritysdk.c.a.a(localException);
      return null;
    }
  }
}
