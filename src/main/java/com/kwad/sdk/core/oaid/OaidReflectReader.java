/*
 * Obtains an identifier by reflection. getOAID loads a class by a decoded name, invokes a decoded
 * method with the stored context and casts the result to String. Any exception, such as the class
 * not being present, yields the empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;

import app.main.module.codec.StringDecoder;

import com.kwad.sdk.utils.ReflectUtils;

public final class OaidReflectReader {
   public Context mContext;

   public OaidReflectReader(Context context) {
      this.mContext = context;
   }

   /**
    * Only exceptions fall back to "". If the invoked method returns null, the cast passes it
    * through as null.
    */
   public final String getOAID() {
      String oaid = "";

      try {
         // loads the vendor class and calls its id getter with the context
         oaid = (String)ReflectUtils.callMethod(ReflectUtils.loadClass(StringDecoder.decode(new byte[0], new byte[0])), StringDecoder.decode(new byte[0], new byte[0]), this.mContext);
         String prefix = StringDecoder.decode(new byte[0], new byte[0]);
         StringBuilder message = new StringBuilder();
         message.append(prefix);
         message.append(oaid);
      } catch (Exception e) {
      }

      return oaid;
   }
}
