/*
 * Runs a single content-provider query with a given request string as the selection argument and
 * returns one column from the first row. IdManager's handler thread calls queryValue and passes
 * the result back as its pending value.
 */
package cn.jiguang.k;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class IdProvider {
    public String providerUri;
    public Context context;

    public IdProvider(Context context) {
        // The URI stays "" only until the next line replaces it with the reversed decoded string.
        this.providerUri = "";
        this.context = context;
        this.providerUri = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String queryValue(String refId) {
        // An empty or null request returns "" without touching the provider.
        if (!TextUtils.isEmpty(refId)) {
            String value = null;
            try {
                Uri uri = Uri.parse(this.providerUri);
                Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{refId}, null);
                if (cursor != null) {
                    // Only the first row is read; a cursor with no rows leaves the result null.
                    if (cursor.moveToNext()) {
                        int valueIdx = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        value = cursor.getString(valueIdx);
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            // Null when the cursor is null, has no rows or the query throws, which lets IdManager
            // tell no answer apart from "".
            return value;
        }
        return "";
    }
}
