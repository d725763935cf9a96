/*
 * Resolves host names to InetAddress arrays using two cache layers: an in-memory map from host to
 * addresses and lookup time, backed by a persisted address string and timestamp for each host.
 * getAllAddresses accepts a literal address first, then asks resolveCached, which reloads
 * persisted entries into the map and reports whether the refresh age has passed. A missing or
 * refresh-due entry starts a DnsLookupTask through EventReporter.postUiTask, and the caller may
 * wait for it up to a timeout. The task trims the answer and writes both cache layers.
 */
package cn.jiguang.cache6;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.StringUtils;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.cache8.RequestCache;
import cn.jiguang.report3.EventReporter;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

public class DnsCache {
    public static volatile DnsCache instance;
    public static final Object lock = new Object();
    /**
     * Milliseconds after the stored lookup time at which an entry counts as gone: 36,000,000 ms is
     * ten hours.
     */
    public long expireTime = 36000000L;
    /**
     * Milliseconds after the stored lookup time at which an entry is still returned but flagged
     * for refresh: 900,000 ms is fifteen minutes.
     */
    public long refreshTime = 900000L;
    /**
     * Host to (addresses, lookup time in epoch milliseconds), filled by resolveCached from
     * persisted data and by DnsLookupTask after a live lookup.
     */
    public final Map<String, Pair<InetAddress[], Long>> addressCache = new HashMap<>();

    /**
     * Returns null when the entry is older than maxAge or no addresses are found; otherwise
     * returns the addresses and whether refreshAge has passed. Example with the defaults: an entry
     * saved at T and checked at T+20 minutes is under ten hours old, so it is returned, but 20
     * minutes exceeds 15, so the flag is true.
     */
    private Pair<InetAddress[], Boolean> resolveCached(Context context, String host, long maxAge, long refreshAge) {
        Pair<InetAddress[], Long> pair = this.addressCache.get(host);
        boolean notCached = pair == null || pair.first == null;
        // With no in-memory entry, the age check uses the host's persisted timestamp.
        long savedTime = (Long) (notCached ? SharedPrefs.get(context, Setting.createLongZeroWithSuffix(host)) : pair.second);
        long now = System.currentTimeMillis();
        if (now > maxAge + savedTime) {
            return null;
        }
        InetAddress[] addresses;
        if (notCached) {
            addresses = lookupAddresses(context, host);
            if (addresses != null) {
                // Reloaded addresses keep the persisted timestamp, so their age still counts from
                // the original lookup and not from this reload.
                this.addressCache.put(host, new Pair<>(addresses, savedTime));
            }
        } else {
            addresses = pair.first;
        }
        if (addresses != null) {
            // second value tells whether the entry is due for a refresh
            return new Pair<>(addresses, now > refreshAge + savedTime);
        }
        return null;
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the lock
     * keeps two threads from creating separate caches.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Parses only strings that StringUtils accepts; for a literal IP, InetAddress.getByName
     * returns without a DNS query. Other input, or an UnknownHostException, yields null.
     */
    private InetAddress resolveLiteral(String host) {
        if (StringUtils.isValidAddress(host) || StringUtils.hasDuplicateSeparator(host)) {
            try {
                return InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                Logger2.error(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }
        return null;
    }

    public static Map getCache(DnsCache dnsCache) {
        return dnsCache.addressCache;
    }

    /**
     * Rebuilds addresses from the host's persisted string. The string is split on the separator,
     * and each piece is kept only if resolveLiteral accepts it. Returns null when nothing is
     * stored or no piece survives.
     */
    private InetAddress[] lookupAddresses(Context context, String host) {
        String saved = SharedPrefs.get(context, Setting.createRequiredStringWithSuffix(host));
        if (!TextUtils.isEmpty(saved)) {
            String[] parts = saved.split(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LinkedList linkedList = new LinkedList();
            for (String part : parts) {
                InetAddress address = resolveLiteral(part);
                if (address != null) {
                    linkedList.add(address);
                }
            }
            if (!linkedList.isEmpty()) {
                return (InetAddress[]) linkedList.toArray(new InetAddress[0]);
            }
        }
        return null;
    }

    public InetAddress getAddress(Context context, String host, long timeoutMillis, boolean refreshInBackground) {
        InetAddress[] allAddresses = getAllAddresses(context, host, timeoutMillis, refreshInBackground);
        if (allAddresses == null || allAddresses.length <= 0) {
            return null;
        }
        return allAddresses[0];
    }

    /**
     * Order of preference: a literal address, then a cached entry inside the refresh age, then a
     * live lookup. A null or empty host returns null. On a miss or refresh-due entry the lookup
     * task is posted; timeoutMillis 0 returns the cached value, possibly stale or null. Otherwise
     * the call blocks up to timeoutMillis and falls back to the cached value.
     */
    public InetAddress[] getAllAddresses(Context context, String host, long timeoutMillis, boolean refreshInBackground) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        InetAddress literal = resolveLiteral(host);
        if (literal != null) {
            return new InetAddress[]{literal};
        }
        Pair<InetAddress[], Boolean> cached = resolveCached(context, host, this.expireTime, this.refreshTime);
        InetAddress[] cachedAddresses = cached != null ? cached.first : null;
        if (cached != null && !cached.second.booleanValue()) {
            // fresh entry: answer from the cache, optionally refreshing it in the background
            if (refreshInBackground) {
                EventReporter.postUiTask(new FutureTask(new DnsLookupTask(context, host, this)));
            }
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(cachedAddresses));
            return cachedAddresses;
        }
        FutureTask futureTask = new FutureTask(new DnsLookupTask(context, host, this));
        EventReporter.postUiTask(futureTask);
        // Not waiting still lets the posted task fill the cache for later calls.
        if (timeoutMillis == 0) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(cachedAddresses));
            return cachedAddresses;
        }
        InetAddress[] resolved = null;
        try {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
            // A timeout, an interruption or an exception from the task lands in the catch below
            // and leaves resolved null.
            resolved = (InetAddress[]) futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable th) {
            Logger2.error(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }
        if (resolved != null) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{-63, 50, -42, 48, -22, 29, -31, 25, -9}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(resolved));
            return resolved;
        }
        Logger2.debug(
                StringDecoder.decode(new byte[]{-104, 108, -113, 110, -77, 67, -72, 71, -82}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(cachedAddresses));
        return cachedAddresses;
    }

    /**
     * Callable that performs one blocking lookup for host and stores the result in owner's cache.
     */
    public static class DnsLookupTask implements Callable<InetAddress[]> {

        public Context context;
        public String host;
        public DnsCache owner;

        public DnsLookupTask(Context context, String host, DnsCache owner) {
            this.context = context;
            this.host = host;
            this.owner = owner;
        }

        public InetAddress[] lookup() {
            // The lookup is registered with RequestCache and acknowledged with 0 on success or 1
            // on UnknownHostException.
            String taskId = RequestCache.getInstance().addStringTask(this.host);
            InetAddress[] result = null;
            InetAddress[] allByName = null;
            try {
                allByName = InetAddress.getAllByName(this.host);
                RequestCache.getInstance().ackRequestTask(taskId, 0);
            } catch (UnknownHostException e) {
                RequestCache.getInstance().ackRequestTask(taskId, 1);
                Logger2.error(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
            if (allByName != null && allByName.length > 0) {
                ArrayList arrayList = new ArrayList();
                StringBuilder sb = new StringBuilder();
                int ipv4Count = 0;
                int ipv6Count = 0;
                // keep at most three addresses of each family
                for (InetAddress inetAddress : allByName) {
                    boolean keep;
                    // Example: for [v4a, v4b, v4c, v4d, v6a], the first three IPv4 addresses are
                    // kept. v4d fails both tests because ipv4Count is already 3 and it is not
                    // IPv6. v6a is then kept.
                    if (ipv4Count < 3 && (inetAddress instanceof Inet4Address)) {
                        ipv4Count++;
                        keep = true;
                    } else if (ipv6Count >= 3 || !(inetAddress instanceof Inet6Address)) {
                        keep = false;
                    } else {
                        ipv6Count++;
                        keep = true;
                    }
                    if (keep) {
                        arrayList.add(inetAddress);
                        sb.append(inetAddress.getHostAddress());
                        sb.append(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (ipv4Count == 3 && ipv6Count == 3) {
                        break;
                    }
                }
                // An answer holding neither family leaves the list empty, so null is returned and
                // the cache is not touched.
                if (!arrayList.isEmpty()) {
                    result = (InetAddress[]) arrayList.toArray(new InetAddress[0]);
                    long now = System.currentTimeMillis();
                    Logger2.debug(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + this.host + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(result));
                    // The map is updated before persisting, so callers of getAllAddresses see the
                    // new entry even if the asynchronous save fails.
                    DnsCache.getCache(this.owner).put(this.host, new Pair(result, Long.valueOf(now)));
                    try {
                        // drop the trailing separator before persisting
                        sb.deleteCharAt(sb.length() - 1);
                        // Stores the joined addresses and the lookup time under host-specific
                        // keys, which lookupAddresses and resolveCached read back when the map
                        // lacks the host.
                        SharedPrefs.putAsync(this.context, new Setting[]{
                                Setting.createRequiredStringWithSuffix(this.host).setValue(sb.toString()),
                                Setting.createLongZeroWithSuffix(this.host).setValue(Long.valueOf(now))});
                        return result;
                    } catch (Throwable th) {
                        return result;
                    }
                }
                return result;
            }
            // Reached on lookup failure or an empty answer: returns null or the empty array as
            // given, and both caches stay unchanged.
            result = allByName;
            return result;
        }

        @Override // java.util.concurrent.Callable
        public InetAddress[] call() {
            return lookup();
        }
    }
}
