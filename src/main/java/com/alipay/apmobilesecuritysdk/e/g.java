/*
 * Keeps strings encrypted with PbeCipher in SharedPreferences, storing each caller key behind a
 * decoded prefix. a(Context, String) reads and decrypts a value, the three-argument a encrypts and
 * writes one, and a(Context) wipes a whole preferences file. All of these are synchronized on the
 * class.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.module.codec.StringDecoder;
import app.store.base.lib.cache.PrefsStore;
import app.crypto.util.PbeCipher;
import app.store.text.TextUtils2;

public final class g
{
  /**
   * Returns an empty string when the key is unset or when decryption gives nothing, so callers
   * only need an isEmpty check.
   */
  public static synchronized String a(Context paramContext, String paramString)
  {
    String str1 = new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {})).append(paramString).toString();
    String str2 = PrefsStore.getString(paramContext, StringDecoder.decode(new byte[] {}, new byte[] {}), str1, "");
    if (TextUtils2.isEmpty(str2))
    {
      return "";
    }
    // Decrypts with PbeCipher.getKey(), the same call the three-argument a uses to encrypt.
    String str3 = PbeCipher.decrypt(PbeCipher.getKey(), str2);
    if (TextUtils2.isEmpty(str3))
    {
      return "";
    }
    return str3;
  }

  public static synchronized void a()
  {
  }

  public static synchronized void a(Context paramContext)
  {
    // Mode 0 is MODE_PRIVATE. clear() followed by commit() synchronously removes every entry in
    // the named file, not only the prefixed ones.
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(StringDecoder.decode(new byte[] {}, new byte[] {}), 0).edit();
    if (localEditor != null)
    {
      localEditor.clear();
      localEditor.commit();
    }
  }

  // Stores the value encrypted under a prefixed key
  public static synchronized void a(Context paramContext, String paramString1, String paramString2)
  {
    try
    {
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(StringDecoder.decode(new byte[] {}, new byte[] {}), 0).edit();
      if (localEditor != null)
      {
        // The stored key is a decoded prefix followed by paramString1, and the value is the
        // PbeCipher ciphertext of paramString2.
        localEditor.putString(new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {})).append(paramString1).toString(), PbeCipher.encrypt(PbeCipher.getKey(), paramString2));
        localEditor.commit();
      }
      return;
    }
    catch (Throwable localThrowable)
    {
      // Any Throwable, including one from encryption, ends the call here, so the caller gets no
      // sign that the write failed.
      return;
    }
  }
}
