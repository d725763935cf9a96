package diagnostics.net;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The addresses last resolved for each host, kept for the process, so that a lookup that fails
 * later can fall back on them.
 */
public final class DnsCache {

    private static final ConcurrentHashMap<String, List<InetAddress>> ADDRESSES = new ConcurrentHashMap<>();

    private DnsCache() { }

    /** Keeps the addresses resolved for the host under the key and hands them back. */
    public static List<InetAddress> store(String key, String host, List<InetAddress> addresses) {
        if (key != null && addresses != null && !addresses.isEmpty()) {
            ADDRESSES.put(key, Collections.unmodifiableList(new ArrayList<>(addresses)));
        }
        return addresses;
    }

    /** The addresses kept under the key, or null. */
    public static List<InetAddress> lookup(String key) {
        return key == null ? null : ADDRESSES.get(key);
    }
}
