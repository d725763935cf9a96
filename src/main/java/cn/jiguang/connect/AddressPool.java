/*
 * Holds candidate endpoints split into IPv4 and IPv6 sets and hands them out one at a time,
 * removing each as it is picked. addAddress files an endpoint by address family. getAddress turns
 * a strategy index into a family preference, pickAddress chooses a set and pollFirst takes its
 * oldest entry. familyHistory records the family of each endpoint handed out, and pickAddress
 * reads its last two entries to decide when to switch to the other family.
 */
package cn.jiguang.connect;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import cn.jiguang.report2.Logger2;

import app.main.module.codec.StringDecoder;

public class AddressPool {
    public LinkedHashSet<HostPort> ipv4Addresses = new LinkedHashSet<HostPort>();
    public LinkedHashSet<HostPort> ipv6Addresses = new LinkedHashSet<HostPort>();
    public List<Boolean> familyHistory = new ArrayList<Boolean>();

    /**
     * With mixMode true, only the primary family is used. Otherwise the other family wins when the
     * primary set is empty or the last two picks were both primary. Example with useIPv6 false and
     * both sets full: v4 gives history [f], v4 gives [f,f], v6 gives [f,f,t], then v4, v4, v6
     * again.
     */
    private HostPort pickAddress(boolean useIPv6, boolean mixMode) {
        LinkedHashSet<HostPort> primary = useIPv6 ? ipv6Addresses : ipv4Addresses;
        LinkedHashSet<HostPort> secondary = mixMode ? null : (useIPv6 ? ipv4Addresses : ipv6Addresses);

        if (secondary != null && !secondary.isEmpty() && (primary == null || primary.isEmpty() || lastTwoMatch(useIPv6))) {
            return pollFirst(secondary);
        }

        return pollFirst(primary);
    }

    /**
     * Returns the first element in iteration order, which is insertion order for a LinkedHashSet,
     * or null for a null or empty collection. Returning straight after remove means the iterator
     * never advances over the changed set.
     */
    public static <T> T pollFirst(Collection<T> set) {
        if (set == null || set.isEmpty()) {
            return null;
        }

        for (T item : set) {
            set.remove(item);
            return item;
        }

        return null;
    }

    // True when the last two picked addresses both belong to the given family
    private boolean lastTwoMatch(boolean target) {
        if (familyHistory.size() < 2) {
            return false;
        }

        int idx = familyHistory.size() - 1;
        // Visits only indices size-1 and size-2. Each Boolean entry is unboxed for the comparison
        // with target.
        while (idx >= familyHistory.size() - 2) {
            if (familyHistory.get(idx) != target) {
                return false;
            }
            idx--;
        }

        return true;
    }

    /**
     * Index 0 prefers IPv4 but mixes in IPv6, 1 is IPv4 only, 2 is IPv6 only, and 3 prefers IPv6
     * but mixes in IPv4. Any other index returns null.
     */
    public HostPort getAddress(int index) {
        Logger2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ipv4Addresses + StringDecoder.decode(new byte[]{},new byte[]{}) + ipv6Addresses);

        HostPort addr = null;
        switch (index) {
            case 0: {
                addr = pickAddress(false, false);
                break;
            }
            case 1: {
                addr = pickAddress(false, true);
                break;
            }
            case 2: {
                addr = pickAddress(true, true);
                break;
            }
            case 3: {
                addr = pickAddress(true, false);
                break;
            }
        }

        Logger2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + addr);

        // Only non-null picks are recorded, so an empty pool leaves the alternation unchanged.
        if (addr != null) {
            if (addr.address instanceof Inet4Address) {
                familyHistory.add(false);
            } else if (addr.address instanceof Inet6Address) {
                familyHistory.add(true);
            }
        }

        return addr;
    }

    /**
     * familyHistory is not cleared, so alternation carries on from earlier picks. Any Throwable is
     * ignored.
     */
    public void clear() {
        try {
            ipv4Addresses.clear();
            ipv6Addresses.clear();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns false for null, for an endpoint whose isValid fails, for an address that is neither
     * Inet4Address nor Inet6Address (a null address included), and when an equal entry is already
     * present.
     */
    public boolean addAddress(HostPort addr) {
        if (addr == null || !addr.isValid()) {
            return false;
        }

        LinkedHashSet<HostPort> targetSet;

        if (addr.address instanceof Inet4Address) {
            targetSet = this.ipv4Addresses;
        } else if (addr.address instanceof Inet6Address) {
            targetSet = this.ipv6Addresses;
        } else {
            return false;
        }

        return targetSet.add(addr);
    }
}
