/*
 * Gathers two small maps of system facts for the caller. Both methods are static synchronized, so
 * they share the class-wide lock and calls to either run one at a time. The no-argument method
 * reports only whether c.b can be constructed. The context method runs SystemInfoHelper.init and
 * DeviceInfoHelper.create before reading root and debug flags, build, hardware and network values
 * into one map.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;
import app.info.DeviceInfoHelper;
import app.info.SystemInfoHelper;

/**
 * @name ：d
 * @description：系统信息收集器。
 */
public final class d {

    /**
     * 尝试构造 c.b，成功时写入一个空值条目。
     */
    public static synchronized Map<String, String> a() {
        Map<String, String> result = new HashMap<String, String>();

        // The key is decoded before the try, so any exception thrown while decoding it is not
        // caught here.
        String key = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Any Throwable from the constructor, Errors included, leaves the map empty. On success
        // the map holds one entry with an empty value, so the caller can tell the two cases apart
        // by the map's size.
        try {
            new com.alipay.apmobilesecuritysdk.c.b();
            result.put(key, "");
        } catch (Throwable t) {
            // 忽略异常
        }

        return result;
    }

    /**
     * 收集系统信息。
     *
     * @param context 应用上下文
     * @return 系统信息键值对 Map
     */
    public static synchronized Map<String, String> a(Context context) {
        // SystemInfoHelper.init runs before every SystemInfoHelper getter below; the result of
        // DeviceInfoHelper.create is not kept.
        SystemInfoHelper.init();
        DeviceInfoHelper.create(APSecuritySdk.getInstance(context));

        Map<String, String> info = new HashMap<String, String>();
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getSdkVersion());
        // The root and debuggable flags are stored as one of two decoded strings chosen by the
        // boolean, not as "true" or "false".
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "" + (SystemInfoHelper.isRooted()
                ? StringDecoder.decode(new byte[] {}, new byte[] {})
                : StringDecoder.decode(new byte[] {}, new byte[] {})));
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "" + (SystemInfoHelper.isDebuggable()
                ? StringDecoder.decode(new byte[] {}, new byte[] {})
                : StringDecoder.decode(new byte[] {}, new byte[] {})));
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getDeviceId());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getKernelVersion());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getNetworkType());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getMacAddress());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getCpuAbi());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getBuildId());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getHardwareId());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getWifiInfo());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getBrand());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getProduct());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getManufacturer());
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemInfoHelper.getSerialNumber());
        // This last entry reads the network type through DeviceInfoHelper, separately from the
        // SystemInfoHelper network type stored earlier.
        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getNetworkType());
        return info;
    }
}
