/*
 * Reads one string from a content provider whose URI is picked by a numeric type, with the
 * caller's key appended for types 1 and 2. The value comes from one named column of the first row.
 * A null cursor, an empty result or any exception all give null, and the first and last of these
 * are logged.
 */
package cn.jiguang.devicecache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class ProviderIdReader {
    public Context context;

    public ProviderIdReader(Context context) {
        this.context = context;
    }

    /**
     * Types 1 and 2 append key straight after the reversed base string, so key must carry any
     * separator the provider expects. Type values other than 0, 1 and 2 build no URI.
     */
    public String queryValue(int type, String key) {
        String value = null;
        Uri parse = null;
        try {
            switch (type) {
                case 0:
                    // this URI takes no key suffix
                    parse = Uri.parse(JCoreHelper.reverseString(
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                    break;
                case 1:
                    parse = Uri.parse(JCoreHelper.reverseString(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + key);
                    break;
                case 2:
                    parse = Uri.parse(JCoreHelper.reverseString(
                            StringDecoder.decode(new byte[]{}, new byte[]{})) + key);
                    break;
            }
            Cursor query = this.context.getContentResolver().query(
                    parse, null, null, null, null);
            if (query == null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Only the first row is read. With no rows, value stays null.
                if (query.moveToNext()) {
                    value = query.getString(query.getColumnIndex(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )));
                }
                // The cursor is closed whether or not a row was found.
                query.close();
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        return value;
    }
}
