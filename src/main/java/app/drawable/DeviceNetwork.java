package app.drawable;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import com.alipay.sdk.m.u.g;

import app.cache4.CacheManager;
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

    /** The device's first IPv4 address that is not a loopback one; empty when there is none. */
    public String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /** The hardware address of the Wi-Fi interface (wlan0), as hex pairs; empty when it can't be read. */
    public String getMacAddress() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The name of the Wi-Fi network the device is on; empty when none. */
    public String getSsid() {
        try {
            Context context = CacheManager.getInstance().getContext();
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            return info == null || info.getSSID() == null ? "" : info.getSSID();
        } catch (Exception e) {
            return "";
        }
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
