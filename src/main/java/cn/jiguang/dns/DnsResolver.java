/*
 * Resolves a host name to an ordered set of host/port pairs by sending an SRV question (type 33,
 * class IN) over TCP to each configured DNS server. Results are kept in an in-memory map and
 * mirrored to shared preferences. resolve first asks lookupCache, which falls back to the stored
 * preferences when memory has no usable entry and reports whether the entry is fresh or due for
 * refresh, or returns null once it is expired or empty. When no fresh entry exists, a ResolveTask
 * is posted; its lookup calls resolveHost and passes any non-empty answer through storeEntry to
 * saveCache.
 */
package cn.jiguang.dns;

import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import cn.jiguang.cache6.DnsCache;
import cn.jiguang.cache8.RequestCache;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.cache9.Setting;
import cn.jiguang.connect.HostPort;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;
import app.main.module.codec.StringDecoder;

public class DnsResolver {
    // refresh time
    public long refreshTime = 30 * 60 * 1000L; // 30 min
    // expired time
    public long expireTime = 24 * 60 * 60 * 1000L; // 1 day
    public static final Object lock = new Object();
    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees the
     * constructed resolver.
     */
    public static volatile DnsResolver instance;
    /**
     * Keyed by host; each value pairs the resolved set with the time in milliseconds it was added,
     * and is filled both by saveCache and by lookupCache when it loads preferences.
     */
    public final Map<String, Pair<LinkedHashSet<HostPort>, Long>> cache =
            new HashMap<String, Pair<LinkedHashSet<HostPort>, Long>>();

    /**
     * Raw Callable run through the FutureTask built in resolve, so call returns Object and resolve
     * casts it back to the set type.
     */
    public static class ResolveTask implements Callable {
        public String host;
        public DnsResolver owner;

        public ResolveTask(String host, DnsResolver resolver) {
            this.host = host;
            this.owner = resolver;
        }

        /**
         * Only a non-empty answer is cached, so a null or empty result leaves the earlier memory
         * and preference entries untouched; the result is returned either way.
         */
        public LinkedHashSet<HostPort> lookup() {
            // lookup host from dns server
            LinkedHashSet<HostPort> s = DnsResolver.resolveHost(host);
            if (s != null && s.size() > 0) {
                // store result entry to cache
                storeEntry(owner, host, new Pair<LinkedHashSet<HostPort>, Long>(s,
                        System.currentTimeMillis()));
            }
            return s;
        }

        @Override
        public Object call() {
            return lookup();
        }
    }

    /**
     * Stores a resolved entry on the given resolver.
     *
     * @param entry Pair
     */
    public static void storeEntry(DnsResolver resolver, final String host,
                                  final Pair<LinkedHashSet<HostPort>, Long> entry) {
        // saveCache ignores entries whose set is empty or whose timestamp is null.
        resolver.saveCache(host, entry);
    }

    /**
     * lookup cache. checks if an entry has expired.
     *
     * @param host
     * @return Pair
     */
    private Pair<LinkedHashSet<HostPort>, Boolean> lookupCache(String host, long expireTime,
                                                               long refreshTime) {
        Pair<LinkedHashSet<HostPort>, Long> entry = cache.get(host);
        // True when memory has no entry or only an empty set; then both the add time and the
        // addresses come from shared preferences keyed by settings derived from the host.
        boolean isDbStore = entry == null || entry.first == null || entry.first.size() == 0;
        long addTime = isDbStore
                ? (Long) SharedPrefs.get(null,
                Setting.createLongZeroWithSuffixAlt(host))
                : entry.second;
        long now = System.currentTimeMillis();
        // Example with add time T: at T + 25 h the entry is expired and null is returned; at T + 2
        // h it is kept and isRefresh is true because 2 h exceeds 30 min.
        if (now > addTime + expireTime) {
            // expired
            return null;
        } else {
            boolean isRefresh = now > addTime + refreshTime;
            LinkedHashSet<HostPort> r = new LinkedHashSet<HostPort>();
            if (isDbStore) { // no entry in memory
                String entryStr = SharedPrefs.get(null,
                        Setting.createRequiredStringWithSuffixAlt(host));
                if (!TextUtils.isEmpty(entryStr)) {
                    // Splits on the same separator saveCache appends after each entry; pieces that
                    // fail to parse or are invalid are dropped.
                    String[] ss = entryStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String s : ss) {
                        HostPort hostPort = HostPort.parse(s);
                        if (hostPort != null && hostPort.isValid())
                            r.add(hostPort);
                    }
                    // The loaded set is stamped with the current time, not the stored one, so
                    // later lookups measure freshness from this load.
                    cache.put(host, new Pair<LinkedHashSet<HostPort>, Long>(r,
                            System.currentTimeMillis()));
                }
            } else {
                r = entry.first; // from memory
            }
            // An empty set gives null, the same as expiry, so callers cannot tell the two cases
            // apart.
            return !r.isEmpty() ? new Pair<LinkedHashSet<HostPort>, Boolean>(r, isRefresh) : null;
        }
    }

    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * second check stops two threads from both creating one.
     */
    public static DnsResolver getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new DnsResolver();
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty host. A fresh cached set returns at once; otherwise a lookup is
     * posted, and any failure falls back to the cached set, which may be null.
     */
    public LinkedHashSet<HostPort> resolve(String host, long timeout) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        Pair<LinkedHashSet<HostPort>, Boolean> r = lookupCache(host, expireTime, refreshTime);
        LinkedHashSet<HostPort> entry = null;
        if (r != null) {
            // Keeps the refresh-due set as the fallback answer.
            entry = r.first != null && r.first.size() > 0 ? r.first : null;
            if (!r.second)
                return entry; // cache available
        }

        // no usable cache or refresh due, look up from dns server
        FutureTask task = new FutureTask(new ResolveTask(host, this));
        // The result becomes available only once the task handed to postUiTask is run.
        EventReporter.postUiTask(task);
        // Zero means do not wait: the cached set, possibly null, is returned while the posted task
        // can update the cache later.
        if (timeout == 0) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + entry);
            return entry;
        } else {
            // wait timeout
            LinkedHashSet<HostPort> result = null;
            try {
                // A timeout, an interrupt or an exception inside lookup all land in the catch; get
                // does not cancel the task, so it may still finish and update the cache.
                result = (LinkedHashSet<HostPort>) task.get(timeout, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }

            if (result != null && result.size() > 0) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                return result;
            }
        }

        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + entry);

        return entry;
    }

    private void saveCache(String host, Pair<LinkedHashSet<HostPort>, Long> entry) {
        // Entries with no addresses or no timestamp are neither cached nor persisted.
        if (entry.first != null && entry.first.size() > 0 && entry.second != null) {
            cache.put(host, entry);
            StringBuilder sb = new StringBuilder();
            for (HostPort hp : entry.first) {
                sb.append(hp.toString());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The set is non-empty here, so the builder is not empty and this trims the last
            // character appended after the final entry.
            sb.deleteCharAt(sb.length() - 1);
            // The joined address text and its add time are written in one putAsync call, which
            // lookupCache later reads back.
            SharedPrefs.putAsync(null, new Setting[]{
                    Setting.createRequiredStringWithSuffixAlt(host).setValue(sb.toString()),
                    Setting.createLongZeroWithSuffixAlt(host).setValue(entry.second)});
        }
    }

    /**
     * resolve host from dns server
     *
     * @param host
     * @return
     */
    public static LinkedHashSet<HostPort> resolveHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        byte[] query = null;
        try {
            // An encoding failure returns null, while a failed exchange returns an empty set;
            // ResolveTask treats both as no answer.
            query = encodeQuery(host);
        } catch (IOException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return null;
        }

        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + host);

        // 1、生成 instance id
        String instanceId = RequestCache.getInstance().addStringTask(host);
        // 当前已经解析的地址列表
        LinkedHashSet<HostPort> resolved = new LinkedHashSet<HostPort>();

        try {
            String[] dnsServers = DnsServerList.getInstance().getServers();
            // This early return gives an empty set before either acknowledgement is made.
            if (dnsServers == null || dnsServers.length == 0)
                return resolved;
            LinkedHashSet<InetAddress> servers = new LinkedHashSet<InetAddress>();
            DnsCache dnsCache = DnsCache.getInstance();
            for (String dns : dnsServers) {
                // Each server name is turned into an address through DnsCache with a 3000 ms
                // argument; names that do not resolve are skipped, and duplicate addresses
                // collapse in insertion order.
                InetAddress i = dnsCache.getAddress(null, dns, 3000L, false);
                if (i != null) {
                    servers.add(i);
                }
            }
            // Every server is queried in order and their answers are merged rather than stopping
            // at the first success; each exchange has a deadline 1000 ms from its start.
            for (InetAddress server : servers) {
                // 2、DNS解析
                DnsMessage message;
                try {
                    byte[] responseData = TcpDnsClient.send(null, new InetSocketAddress(server, 53)
                            , query, System.currentTimeMillis() + 1000L);
                    message = new DnsMessage(responseData);
                } catch (IOException e) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + server.getHostAddress()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    // An I/O failure on one server only moves on to the next.
                    continue;
                }
                DnsRecord header = message.getQuestion();
                // A reply without a question ends the whole loop, so remaining servers are not
                // tried and the request is still acknowledged with 0.
                if (header == null)
                    break;
                for (RecordSet resRecord :
                        message.getSection(1)) {    // answer section
                    // Only answer sets whose type, class and name equal the question's are read.
                    if (resRecord.getType() == header.getType()    // matched
                            && resRecord.getDClass() == header.getDClass()
                            && resRecord.getName().equals(header.getName())) {
                        Iterator it = resRecord.records();
                        while (it.hasNext()) {
                            ServiceRecord record = (ServiceRecord) it.next();
                            if (record.getPort() <= 0)   // bad port
                                continue;
                            String address = record.getTarget().toString();
                            if (!TextUtils.isEmpty(address)) {
                                // When the target text ends with the decoded suffix, its final
                                // character is removed before the HostPort is built.
                                if (address.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                                    address = address.substring(0, address.length() - 1);
                                HostPort s = new HostPort(address, record.getPort());
                                if (s.isValid()) {
                                    // The set keeps first-seen order and drops duplicates reported
                                    // by several servers.
                                    resolved.add(s);
                                }
                            }
                        }
                    }
                }
            }
            // mark the request as succeeded
            RequestCache.getInstance().ackRequestTask(instanceId, 0);
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            RequestCache.getInstance().ackRequestTask(instanceId, 2);
        }

        return resolved;
    }

    public static byte[] encodeQuery(String host) throws IOException {
        // Concatenating ROOT makes the name absolute before it goes into the question.
        DomainName name = DomainName.concatenate(DomainName.fromString(host), DomainName.ROOT);
        // question of type 33 (SRV), class 1 (IN)
        DnsRecord question = DnsRecord.newRecord(name, 33, 1);

        DnsMessage msg = DnsMessage.newQuery(question);

        // 65535 is also the largest length the two-byte prefix in TcpDnsClient.writeMessage can
        // carry.
        return msg.toBytes(65535);
    }

}
