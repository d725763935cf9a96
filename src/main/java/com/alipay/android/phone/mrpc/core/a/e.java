/*
 * Collects the name/value pairs of an outgoing request and turns them into a byte array. The
 * optional extra object, the superclass name a, the integer c and the superclass data b each go
 * under a key decoded by StringDecoder. The extra object is stored through a(Object), which must
 * run before a() for its pair to be sent. Any failure while serializing or encoding is rethrown as
 * an RpcException with code 9, wrapping the cause.
 */
package com.alipay.android.phone.mrpc.core.a;

import com.alipay.android.phone.mrpc.core.RpcException;

import java.util.ArrayList;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import app.main.module.codec.StringDecoder;
import app.cache.json.JsonSerializer;

public final class e extends b {
   /**
    * Sent as its decimal text, so a value of 3 goes out as "3".
    */
   public int c;
   public Object d;

   public e(int c, String name, Object data) {
      super(name, data);
      this.c = c;
   }

   @Override
   public final void a(Object d) {
      // Stored only. a() reads it later, so setting it after encoding has no effect on bytes
      // already produced.
      this.d = d;
   }

   // encodes the request as URL-encoded form parameters
   @Override
   public final byte[] a() {
      try {
         ArrayList params = new ArrayList();
         // Pairs keep insertion order: the extra pair (only when d is non-null), then name, then
         // c, then data.
         if (this.d != null) {
            String extraKey = StringDecoder.decode(new byte[0], new byte[0]);
            String extraValue = JsonSerializer.serialize(this.d);
            BasicNameValuePair extraPair = new BasicNameValuePair(extraKey, extraValue);
            params.add(extraPair);
         }

         String nameKey = StringDecoder.decode(new byte[0], new byte[0]);
         String nameValue = super.a;
         BasicNameValuePair namePair = new BasicNameValuePair(nameKey, nameValue);
         params.add(namePair);
         String cKey = StringDecoder.decode(new byte[0], new byte[0]);
         String cValue = "" + this.c;
         BasicNameValuePair cPair = new BasicNameValuePair(cKey, cValue);
         params.add(cPair);
         String logPrefix = StringDecoder.decode(new byte[0], new byte[0]);
         new StringBuilder(logPrefix).append(super.b);
         String dataKey = StringDecoder.decode(new byte[0], new byte[0]);
         String dataValue;
         // A null data object still produces a data pair, with a decoded fallback value in place
         // of serialized JSON.
         if (super.b != null) {
            dataValue = JsonSerializer.serialize(super.b);
         } else {
            dataValue = StringDecoder.decode(new byte[0], new byte[0]);
         }

         BasicNameValuePair dataPair = new BasicNameValuePair(dataKey, dataValue);
         params.add(dataPair);
         String encoding = StringDecoder.decode(new byte[0], new byte[0]);
         // The encoded text is turned into bytes with the platform default charset.
         return URLEncodedUtils.format(params, encoding).getBytes();
      } catch (Exception e) {
         Integer code = Integer.valueOf(9);
         StringBuilder text = (new StringBuilder(StringDecoder.decode(new byte[0], new byte[0]))).append(super.b);
         String separator = StringDecoder.decode(new byte[0], new byte[0]);
         StringBuilder withError = text.append(separator).append(e);
         String message;
         if (withError.toString() == null) {
            message = "";
         } else {
            message = e.getMessage();
         }

         // Code 9 marks request-building failures, apart from the code 10 that d uses for response
         // failures, and the cause is kept for the stack trace.
         throw new RpcException(code, message, e);
      }
   }
}
