/*
 * Reads an identifier string from a content provider. getOAID parses a decoded URI, queries it
 * with no projection, selection or sort order, and takes a decoded column from the first row. Any
 * exception leaves the result as the empty string, and the cursor is closed on every exit.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.main.module.codec.StringDecoder;

import com.kwad.sdk.crash.utils.IoUtils;

public final class OaidProviderReader {
   public Context mContext;

   public OaidProviderReader(Context context) {
      this.mContext = context;
   }

   /**
    * A null cursor or an empty result returns "". A null value stored in the column is returned as
    * null.
    */
   public final String getOAID() {
      String oaid = "";
      Cursor cursor = null;

      try {
         Uri uri = Uri.parse(StringDecoder.decode(new byte[0], new byte[0]));
         cursor = this.mContext.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
         // the provider returns the id in the first row
         if (cursor != null && cursor.moveToNext()) {
            oaid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[0], new byte[0])));
            String prefix = StringDecoder.decode(new byte[0], new byte[0]);
            StringBuilder message = new StringBuilder();
            message.append(prefix);
            message.append(oaid);
         }
      } catch (Exception e) {
      } finally {
         // This runs on every exit, so the cursor is released even when reading the column throws.
         IoUtils.closeQuietly(cursor);
      }

      return oaid;
   }
}
