/*
 * Turns raw response bytes into a typed result. The bytes are read as a JSON object and its
 * integer code is checked. On success, a string field is either returned as is or parsed into the
 * target type held in the superclass field a. Every failure leaves as an RpcException: the
 * server's own code and message, or code 10 for local errors.
 */
package com.alipay.android.phone.mrpc.core.a;

import com.alipay.android.phone.mrpc.core.RpcException;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.cache.json.JsonParser;

public final class d extends a {
   public d(Type type, byte[] data) {
      super(type, data);
   }

   @Override
   public final Object a() {
      try {
         // The superclass field b holds the raw response bytes, decoded here with the platform
         // default charset.
         String response = new String(super.b);
         StringBuilder log = (new StringBuilder(StringDecoder.decode(new byte[0], new byte[0]))).append(Thread.currentThread().getId());
         String separator = StringDecoder.decode(new byte[0], new byte[0]);
         log.append(separator).append(response);
         JSONObject json = new JSONObject(response);
         // getInt throws if the key is missing or not numeric, and the generic catch then reports
         // that as code 10.
         int code = json.getInt(StringDecoder.decode(new byte[0], new byte[0]));
         // any result code other than 1000 is reported as an error
         if (code != 1000) {
            String message = json.optString(StringDecoder.decode(new byte[0], new byte[0]));
            throw new RpcException(Integer.valueOf(code), message);
         } else {
            // This is an identity check, so only a target of exactly String.class skips
            // JsonParser.
            boolean isString = super.a == String.class;
            Object result;
            if (isString) {
               result = json.optString(StringDecoder.decode(new byte[0], new byte[0]));
            } else {
               String value = json.optString(StringDecoder.decode(new byte[0], new byte[0]));
               Type type = super.a;
               result = JsonParser.parse(value, type);
            }

            return result;
         }
      } catch (RpcException e) {
         // Rethrown unchanged so the server's code and message from the branch above are not
         // rewrapped as code 10.
         throw e;
      } catch (Exception e) {
         StringBuilder text = (new StringBuilder(StringDecoder.decode(new byte[0], new byte[0]))).append(new String(super.b));
         String separator = StringDecoder.decode(new byte[0], new byte[0]);
         StringBuilder withSeparator = text.append(separator);
         String message;
         if (withSeparator.append(e).toString() == null) {
            message = "";
         } else {
            message = e.getMessage();
         }

         // Malformed JSON or a parser failure ends here, carrying the exception's message under
         // code 10.
         throw new RpcException(Integer.valueOf(10), message);
      }
   }
}
