/*
 * Maps integer event codes to JCoreManager calls. For the two codes that expect a reply it returns
 * an empty Bundle, and for the rest it returns null; any Throwable is logged through Logger2.error
 * and also gives null.
 */
package cn.jiguang.cn;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;

import app.main.module.codec.StringDecoder;

public class EventHandler {

    public static Bundle handleEvent(Context context, int event, Bundle data) {
        try {
            Bundle result = new Bundle();
            switch (event) {
                case 0x1000: {
                    // A null bundle or a missing value under the key is skipped, yet the empty
                    // Bundle is still returned.
                    if (data != null) {
                        Object pushExtra = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (pushExtra != null) {
                            JCoreManager.onEvent(context, null, 9, pushExtra.toString(), null);
                        }
                    }
                    return result;
                }
                case 0x1002: {
                    JCoreManager.init(context);
                    return result;
                }
                case 0x9000: {
                    // Passes the whole incoming bundle unchanged under event id 52.
                    JCoreManager.onEvent(context, null, 52, null, data);
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
        return null;
    }
}
