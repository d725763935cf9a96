package app.drawable;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

import app.main.module.codec.StringDecoder;
import app.core.service.internal.constants.Defaults;

public class ChannelResolver {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String resolve(Context context) {
        if (EnvUtils.वुाछपगवचु()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (EnvUtils.गगुओवचुछ()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (context == null) {
            return Defaults.DEFAULT_CHANNEL;
        }
        String id = Defaults.DEFAULT_CHANNEL;
        return TextUtils.isEmpty(id) ? Defaults.DEFAULT_CHANNEL : id;
    }

}
