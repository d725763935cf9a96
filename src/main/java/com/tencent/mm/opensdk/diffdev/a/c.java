/*
 * Polls a login status endpoint in the background for one uuid and reports the outcome to an
 * OAuthListener. The constructor builds the request address once. doInBackground then loops, and
 * each pass maps the JSON status code of one reply to an OAuthErrCode in a nested result holder. A
 * non-OK code ends the loop at once. An OK code either tells the listener of a scan and keeps
 * polling, or finishes with the returned string, which onPostExecute passes to the listener with
 * the code.
 */
package com.tencent.mm.opensdk.diffdev.a;

import android.os.AsyncTask;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class c extends AsyncTask<Void, Void, c.a>
{
  public String b;
  /**
   * Status from the last reply; it stays 0 before the first one, which keeps the status suffix off
   * the first request.
   */
  public int d_3;
  /**
   * The uuid; when it is null or empty, doInBackground returns NormalErr without sending any
   * request.
   */
  public String a_4;
  /**
   * Gets onQrcodeScanned from the worker thread during polling and onAuthFinish on the UI thread
   * at the end.
   */
  public OAuthListener c;
  
  public c(String uuid, OAuthListener listener)
  {
    this.a_4 = uuid;
    this.c = listener;
    
    // Built once here; each poll reuses it and only adds the status suffix.
    this.b = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[] { uuid });
  }
  
  @Override
  public a doInBackground(Void... params)
  {
    String body;
    byte[] response;
    long startTime;
    long endTime;
    

    Thread.currentThread().setName(StringDecoder.decode(new byte[] {}, new byte[] {}));
    
    Object fallback;
    if ((this.a_4 == null) || (this.a_4.length() == 0))
    {
      Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      fallback = new a();
      ((a)fallback).a = OAuthErrCode.WechatAuth_Err_NormalErr;
      return (a)fallback;
    }
    Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + isCancelled());
    // Poll the login status until it is confirmed, fails or the task is cancelled
    while (!isCancelled())
    {
      // Every request after the first carries the last status received
      String url = this.b + (this.d_3 == 0 ? "" : new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {})).append(this.d_3).toString());
      
      startTime = System.currentTimeMillis();
      response = com.tencent.mm.opensdk.channel.a.a.a(url, 60000);
      endTime = System.currentTimeMillis();
      
      a result = new a();
      Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      // A null or empty reply counts as a network error, which the non-OK check below returns at
      // once, so there is no retry.
      if ((response == null) || (response.length == 0))
      {
        Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        result.a = OAuthErrCode.WechatAuth_Err_NetworkErr;
      }
      else
      {
        try
        {
          body = new String(response, StringDecoder.decode(new byte[] {}, new byte[] { 18, 86 }));
          JSONObject json = new JSONObject(body);
          // A missing or non-integer status field throws and is caught below as NormalErr.
          result.c = json.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
          Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[] { Integer.valueOf(result.c) }));
          // Statuses 404, 405 and 408 count as OK and keep the loop going. 402 and 403 map to
          // timeout and cancel, and 500 or any other value maps to NormalErr. Only 405 also reads
          // a string into b.
          switch (result.c)
          {
          case 404:
            result.a = OAuthErrCode.WechatAuth_Err_OK;
            break;
          case 405:
            result.a = OAuthErrCode.WechatAuth_Err_OK;
            result.b = json.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            break;
          case 402:
            result.a = OAuthErrCode.WechatAuth_Err_Timeout;
            break;
          case 403:
            result.a = OAuthErrCode.WechatAuth_Err_Cancel;
            break;
          case 408: 
            result.a = OAuthErrCode.WechatAuth_Err_OK;
            break;
          case 500: 
            result.a = OAuthErrCode.WechatAuth_Err_NormalErr;
            break;
          default: 
            result.a = OAuthErrCode.WechatAuth_Err_NormalErr;
          }
        }
        catch (Exception e)
        {
          Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[] { e.getMessage() }));
          result.a = OAuthErrCode.WechatAuth_Err_NormalErr;
        }
      }
      Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[] { url, result.a.toString(), Integer.valueOf(result.c), Long.valueOf(endTime - startTime) }));
      // For example, a 402 reply gives Timeout, so polling stops here and that code is returned.
      if (result.a != OAuthErrCode.WechatAuth_Err_OK)
      {
        Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[] { result.a.toString(), Integer.valueOf(result.c) }));
        return result;
      }
      // Stored before the checks so that the next request carries this status.
      this.d_3 = result.c;
      if (this.d_3 == d.d.a())
      {
        this.c.onQrcodeScanned();
        continue;
      }
      // Any status other than the one matched by d.e.a() sends another request; only that status
      // falls through to the return.
      if ((result.c == d.f.a()) || (result.c != d.e.a()))
      {
        continue;
      }
      // A finishing status without a string is downgraded to NormalErr.
      if ((result.b == null) || (result.b.length() == 0))
      {
        Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        result.a = OAuthErrCode.WechatAuth_Err_NormalErr;
      }
      return result;
    }
    // Reached only when isCancelled() is true at the loop check, which gives Auth_Stopped.
    Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    fallback = new a();
    ((a)fallback).a = OAuthErrCode.WechatAuth_Err_Auth_Stopped;
    return (a)fallback;
  }
  
  @Override
  public void onPostExecute(a result)
  {
    // result is never null, since every path of doInBackground returns a new holder.
    this.c.onAuthFinish(result.a, result.b);
  }
  
  /**
   * Holds one poll outcome: the error code, the string read only for status 405, and the raw
   * status.
   */
  public static class a
  {
    public OAuthErrCode a;
    public String b;
    public int c;
  }
}
