/*
 * Persists a five-field c record as a JSON string in two stores reached through f.a.a, one that
 * takes a Context and one that does not, and reads it back from either. Every method that touches
 * a store is synchronized on the class, so within this class a save or clear never interleaves
 * with a load. Loading always ends in a(String), which turns the JSON back into a c. b() reads
 * only the context-free store, c(Context) reads only the Context one, and b(Context) tries the
 * Context store first.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class d
{
  /**
   * Returns null for an empty string or when parsing throws, and the exception goes to c.a.a
   * rather than to the caller. optString gives an empty string for any missing key, so JSON that
   * lacks some fields still yields a c.
   */
  public static c a(String paramString)
  {
    try
    {
      if (!TextUtils2.isEmpty(paramString))
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        return new c(localJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), localJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), localJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), localJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), localJSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
      }
    }
    catch (Exception localException)
    {
      com.alipay.apmobilesecuritysdk.c.a.a(localException);
    }
    return null;
  }

  public static synchronized void a()
  {
  }

  // Clears the stored value in both the context store and the global store
  public static synchronized void a(Context paramContext)
  {
    // An empty string is written rather than the entry being removed, and every reader treats it
    // as absent because each one checks isEmpty before parsing.
    com.alipay.apmobilesecuritysdk.f.a.a(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), "");
  }

  /**
   * Writes fields a to e of paramInfo into one JSON object and stores the same text in both
   * stores. A null paramInfo throws at the first put, before any write, and the exception is
   * passed to c.a.a.
   */
  public static synchronized void a(Context paramContext, c paramInfo)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramInfo.a);
      localJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramInfo.b);
      localJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramInfo.c);
      localJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramInfo.d);
      localJSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramInfo.e);
      String str = localJSONObject.toString();
      com.alipay.apmobilesecuritysdk.f.a.a(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), str);
      // If the first store write throws, this second write is skipped and the two stores can
      // differ.
      com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), str);
    }
    catch (Exception localException)
    {
      com.alipay.apmobilesecuritysdk.c.a.a(localException);
    }
  }

  public static synchronized c b()
  {
    // Reads only the context-free store, and an empty value returns null without being parsed.
    String str = com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (TextUtils2.isEmpty(str))
      return null;
    return a(str);
  }

  // Falls back to the global store when the context store has no value
  public static synchronized c b(Context paramContext)
  {
    String str = com.alipay.apmobilesecuritysdk.f.a.a(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (TextUtils2.isEmpty(str))
      str = com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    // str can still be empty here, and a(String) then returns null.
    return a(str);
  }

  public static synchronized c c(Context paramContext)
  {
    // Reads only the Context store with no fallback, unlike b(Context).
    String str = com.alipay.apmobilesecuritysdk.f.a.a(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (TextUtils2.isEmpty(str))
      return null;
    return a(str);
  }
}
