package app.net.cache.network.net;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

/** The device token the payment SDK sends: the Alipay security SDK's (alipaysdk-android) current one. */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getDeviceInfo(Context context) {
        return APSecuritySdk.getInstance(context).getApdidToken();
    }
}
