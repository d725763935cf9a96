/*
 * Holds a host and port pair and converts it to and from strings. parse splits one address at its
 * last separator, parseList applies parse to each entry of a split list, and join writes a set
 * back out through toString. fromMap, parseList and join all work on LinkedHashSet, and equals and
 * hashCode use only host and port, so duplicates are dropped while the first order is kept. The
 * InetAddress is transient, so only host and port survive serialization.
 */
package cn.jiguang.connect;

import android.text.TextUtils;

import app.main.module.codec.StringDecoder;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 地址类型
 */
public class HostPort implements Serializable {

    public String host;
    public int port;

    transient public InetAddress address;

    public HostPort(InetAddress address, int port) {
        // Stores the textual form of the address as host.
        this.host = address.getHostAddress();
        this.port = port;
        this.address = address;
    }

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static HostPort parse(String addressString) {
        if (TextUtils.isEmpty(addressString)) {
            return null;
        }
        // 查找最后一个分隔符
        int pos = addressString.lastIndexOf(StringDecoder.decode(new byte[]{24},
                new byte[]{34, 119}));
        // Input with no separator yields null rather than a host-only address.
        if (pos < 0) {
            return null;
        }
        try {
            // Integer.decode also accepts prefixed forms, so a port of "0x50" becomes 80 and "010"
            // becomes 8; a non-numeric port is caught and yields null.
            int port = Integer.decode(addressString.substring(pos + 1));
            String host;
            if (pos == 0) {
                // A separator at position zero gives an empty host, which isValid later rejects.
                host = "";
            } else {
                // 去掉可能的前缀
                int startHost = addressString.startsWith(StringDecoder.decode(new byte[]{39},
                        new byte[]{})) ? 1 : 0;
                // 去掉可能的 ']'
                int endHost = addressString.charAt(pos - 1) == ']' ? pos - 1 : pos;
                host = addressString.substring(startHost, endHost);
            }
            return new HostPort(host, port);
        } catch (Exception e) {
            return null;
        }
    }

    public static String join(LinkedHashSet<HostPort> hostPorts) {
        if (hostPorts == null || hostPorts.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (HostPort hostPort : hostPorts) {
            builder.append(hostPort.toString()).append(StringDecoder.decode(new byte[]{75},
                    new byte[]{103, 114}));
        }
        // Drops the final character, which was appended after the last entry.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public static LinkedHashSet<HostPort> fromMap(LinkedHashMap<String, Integer> serverIPMap) {
        LinkedHashSet<HostPort> ips = new LinkedHashSet<>();
        // Invalid entries are skipped; a null map throws here.
        for (Map.Entry<String, Integer> entry : serverIPMap.entrySet()) {
            HostPort hostPort = new HostPort(entry.getKey(), entry.getValue());
            if (hostPort.isValid()) {
                ips.add(hostPort);
            }
        }
        return ips;
    }

    public static boolean isValidAddress(String host, int port) {
        // Accepts ports 1 through 65535, so 0 and 65536 are rejected, and an empty or null host is
        // rejected.
        return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
    }

    public static LinkedHashSet<HostPort> parseList(String list) {
        LinkedHashSet<HostPort> addresses = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(list)) {
            String[] hosts = list.split(StringDecoder.decode(new byte[]{-12},
                    new byte[]{-40, -26}));
            for (String addressString : hosts) {
                HostPort address = parse(addressString);
                if (address != null && address.isValid()) {
                    addresses.add(address);
                }
            }
        }
        return addresses;
    }

    public boolean isValid() {
        return isValidAddress(host, port);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a HostPort.
        if (o == null || HostPort.class != o.getClass()) return false;

        HostPort hostPort = (HostPort) o;

        if (port != hostPort.port) return false;
        return host != null ? host.equals(hostPort.host) : hostPort.host == null;
    }

    @Override
    public int hashCode() {
        int result = host != null ? host.hashCode() : 0;
        result = 31 * result + port;
        return result;
    }

    @Override
    public String toString() {
        // Hosts containing the checked substring are wrapped with the extra prefix and separator;
        // others are written as host, separator, port.
        if (host.contains(StringDecoder.decode(new byte[]{-112}, new byte[]{-86, -35}))) {
            return StringDecoder.decode(new byte[]{29}, new byte[]{}) + host
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + port;
        } else {
            return host + StringDecoder.decode(new byte[]{-87}, new byte[]{}) + port;
        }
    }
}
