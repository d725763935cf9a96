package app.drawable;

import android.content.Context;
import android.net.NetworkInfo;

import com.alipay.sdk.m.u.g;

import app.main.module.codec.StringDecoder;
import app.net.cache.network.internal.DeviceInfoCollector;

public class DeviceNetwork {

    public static DeviceNetwork instance = null;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public DeviceNetwork(Context ctx) {
    }


    public static DeviceNetwork getInstance(Context ctx) {
        if (instance == null) {
            instance = new DeviceNetwork(ctx);
        }
        return instance;
    }

    public String getTag() {
        return TAG;
    }

    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static g getNetworkType(Context ctx) {
        try {
            NetworkInfo info = DeviceInfoCollector.getNetworkInfo(null, ctx);
            if (info != null && info.getType() == 0) {
                return g.a(info.getSubtype());
            } else if (info != null && info.getType() == 1) {
                return g.c;
            } else {
                return g.r;
            }
        } catch (Exception e) {
        }
        return g.r;

    }

    public static String getLocale(Context ctx) {
        if (ctx == null) return "";
        try {
            return ctx.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }

    }
}
