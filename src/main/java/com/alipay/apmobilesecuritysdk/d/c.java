/*
 * Builds one flat map of device identifiers and hardware, network and locale values for the
 * caller, and as a side effect saves a JSON record of the resolved IMEI and alias. The IMEI and
 * alias are first read live through a DeviceInfoHelper, then filled from a previously stored f
 * record when the live read comes back empty. Those two resolved values feed both the saved record
 * and the returned map. The remaining entries are direct helper calls or fixed empty strings, with
 * no fallback.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.settings.f;
import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.info.DeviceInfoHelper;
import app.store.text.TextUtils2;

/**
 * @name ：c
 * @description：设备信息收集器。
 */
public final class c {

    /**
     * 收集设备信息；context 非空时另将一份 JSON 记录写入存储。
     *
     * @param context 应用上下文
     * @return 设备信息键值对 Map
     */
    public static Map<String, String> a(Context context) {
        DeviceInfoHelper deviceInfoHelper = DeviceInfoHelper.create(APSecuritySdk.getInstance(context));
        Map<String, String> deviceInfo = new HashMap<String, String>();

        // The stored record may be null; then no fallback happens and empty live values go into
        // the map as they are.
        f storedInfo = com.alipay.apmobilesecuritysdk.e.e.a(context);
        String imei = deviceInfoHelper.getImei(context);
        String alias = deviceInfoHelper.getAlias(context);

        // 当前取不到时回退到已保存的值
        if (storedInfo != null) {
            // Example: a live IMEI read that TextUtils2.isEmpty rejects, plus a stored record
            // whose b() holds a value, leaves imei set to that stored value. A non-empty live read
            // is kept and the stored value is ignored.
            if (TextUtils2.isEmpty(imei)) {
                imei = storedInfo.b();
            }
            if (TextUtils2.isEmpty(alias)) {
                alias = storedInfo.e();
            }
        }

        // Only the second and fifth constructor slots carry data, the resolved IMEI and alias; the
        // other three are empty strings, so the saved record holds no other identifiers.
        f newInfo = new f("", imei, "", "", alias);
        if (context != null) {
            try {
                // The five accessors a() through e() become five JSON fields. The same text is
                // then handed to two f.a.a overloads, the second of which also receives the
                // context.
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), newInfo.a());
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), newInfo.b());
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), newInfo.c());
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), newInfo.d());
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), newInfo.e());
                String content = json.toString();
                com.alipay.apmobilesecuritysdk.f.a.a(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}), content);
                com.alipay.apmobilesecuritysdk.f.a.a(context, StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}), content);
            } catch (Exception e) {
                // A failure while building the JSON or in either store call is passed to c.a.a and
                // swallowed, so the map below is still built and returned.
                com.alipay.apmobilesecuritysdk.c.a.a(e);
            }
        }

        // Entries go into a HashMap, so insertion order is not kept, and if two decoded keys were
        // equal the later put would replace the earlier value. This key and two more below get a
        // fixed empty string as value.
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        // This entry and the alias entry use the values resolved above with fallback; every other
        // entry queries a helper afresh.
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), imei);
        // Many readings appear twice, once through a static call taking the context and once
        // through a no-argument or instance call, and each goes under its own decoded key.
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getMacAddress(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getIpAddress(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                DeviceInfoHelper.getBluetoothAddress(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getWifiInfo(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                deviceInfoHelper.getSimInfo(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), alias);
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getDeviceModel());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                deviceInfoHelper.getImei());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getOsVersion());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getMacAddress());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getCpuAbi());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getIpAddress());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getBrand(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                DeviceInfoHelper.getBluetoothAddress());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        // The CPU ABI read with the context is stored hex-encoded by TextUtils2.toHex, unlike the
        // plain no-argument CPU ABI entry.
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                TextUtils2.toHex(DeviceInfoHelper.getCpuAbi(context)));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                deviceInfoHelper.getCarrier(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getSerialNumber());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getScreenSize());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getLanguage());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getTimezone());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getBootTime());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getProduct());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getManufacturer());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getProduct(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                DeviceInfoHelper.getManufacturer(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                deviceInfoHelper.getDeviceModel(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getBrand());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getWifiInfo());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getOsVersion(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getNetworkType(context));
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getSimInfo());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getAlias());

        // Each call returns a new HashMap, which this class does not keep.
        return deviceInfo;
    }
}
