/*
 * Collects the device's IP addresses across all network interfaces and returns them as two joined
 * strings, IPv4 at index 0 and IPv6 at index 1. Each address is followed by a decoded separator,
 * the last character of each list is then cut off, and both lists are logged before returning.
 */
package com.cmic.gen.sdk.log;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import app.main.module.codec.StringDecoder;

public class NetworkAddresses {

    /**
     * When virtual is true, interfaces whose lower-cased name contains the decoded marker are
     * skipped. An exception is printed and the array is returned as it stands, so both entries
     * stay empty if it happens before they are filled.
     */
    public static String[] getIpAddresses(boolean virtual) {
        String[] arry = {"", ""};
        StringBuilder ipv6Builder = new StringBuilder();
        StringBuilder ipv4Builder = new StringBuilder();

        try {
            for (Enumeration<NetworkInterface> intfs = NetworkInterface.getNetworkInterfaces(); intfs.hasMoreElements(); ) {
                NetworkInterface intf = intfs.nextElement();
                String intfName = intf.getName();
                if (virtual && intfName.toLowerCase().contains(StringDecoder.decodeString(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    String ipAddress = inetAddress.getHostAddress();
                    if (TextUtils.isEmpty(ipAddress)) {
                        continue;
                    }
                    if (inetAddress instanceof Inet6Address) {
                        ipv6Builder.append(ipAddress).append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    } else if (inetAddress instanceof Inet4Address) {
                        ipv4Builder.append(ipAddress).append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    }
                }
            }
            if (!TextUtils.isEmpty(ipv6Builder)) {
                // Deletes only the final character. The emptiness check avoids a negative start
                // index on an empty builder.
                ipv6Builder = ipv6Builder.delete(ipv6Builder.length() - 1, ipv6Builder.length());
            }
            if (!TextUtils.isEmpty(ipv4Builder)) {
                ipv4Builder = ipv4Builder.delete(ipv4Builder.length() - 1, ipv4Builder.length());
            }
            arry[0] = ipv4Builder.toString();
            arry[1] = ipv6Builder.toString();

            Logger2.logDebug(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}) + virtual + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + ipv6Builder.toString());
            Logger2.logDebug(StringDecoder.decodeString(new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, new byte[]{}) + virtual + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + ipv4Builder.toString());

            return arry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arry;
    }

}
