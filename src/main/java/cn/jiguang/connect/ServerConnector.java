/*
 * Establishes a server connection by launching connection attempts across several endpoint sources
 * and taking the first outcome. connect sets the order: cached endpoints from preferences, then
 * hosts from a fetched server configuration through connectUntil, then fallback endpoints, and
 * finally it blocks on resultHolder for the outcome. Every candidate passes through tryEndpoint,
 * which resolves its host and records it in triedEndpoints so no endpoint is launched twice. Each
 * tryEndpoint call hands at most one resolved address to a DnsTask run through resultHolder.
 * Attempts stop once resultHolder holds a result or the worker is stopped, and connect must set
 * worker before any helper runs.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache6.DnsCache;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.lookup.ConfigClient;
import cn.jiguang.report2.Logger2;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.util3.ContextProps;
import cn.jiguang.util3.DataUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

public class ServerConnector {
    public AddressPool addressFilter;
    public ConnectionWorker worker;
    public ReportManager connectContext;
    /**
     * Holds both the endpoints passed to tryEndpoint and the resolved address/port pairs that got
     * a task; nothing in this class clears it.
     */
    public LinkedHashSet<HostPort> triedEndpoints = new LinkedHashSet<>();
    /**
     * Shared outcome slot: tasks are executed through it, tryEndpoint polls isDone on it,
     * connectUntil resets and waits on it, and connect takes the final result from it.
     */
    public Listener2 resultHolder = new Listener2(5, 2000, null, StringDecoder.decode(new byte[0], new byte[0]));
    /**
     * Stays null until connectUntil starts a probe and is never reset in this class, so each
     * connector starts at most one probe.
     */
    public cn.jiguang.by.o pendingTask = null;

    public ServerConnector(ReportManager iPConnectContext) {
        this.addressFilter = null;
        this.connectContext = iPConnectContext;
        // This pool is replaced again by connect before any attempt is made.
        this.addressFilter = new AddressPool();
    }

    /**
     * Returns true only when the caller should stop: either the worker was stopped, in which case
     * the holder gets LookupError -991, or a result is already in. Every other path, including
     * after a task was launched, returns false so callers move on to the next candidate. For a
     * host resolving to A, B and C on port p, the shuffled list is walked until one pair is new
     * and accepted by the pool, and only that pair gets a task.
     */
    private boolean tryEndpoint(HostPort hostPort) {
        if (this.worker.stopped) {
            this.resultHolder.setResult(new LookupError(-991, null));
            return true;
        } else if (this.resultHolder.isDone()) {
            return true;
        } else {
            // Null, invalid or already-tried endpoints are skipped without a DNS lookup.
            if (hostPort == null || !hostPort.isValid() || this.triedEndpoints.contains(hostPort)) {
                return false;
            }
            DnsCache dnsCache = DnsCache.getInstance();
            ReportManager iPConnectContext = this.connectContext;
            InetAddress[] dnsResult = dnsCache.getAllAddresses(iPConnectContext.context, hostPort.host, 3000L, iPConnectContext.isReady());
            // A failed lookup returns before the endpoint is recorded, so the same host may be
            // tried again later.
            if (dnsResult == null || dnsResult.length == 0) {
                return false;
            }
            Iterator<InetAddress> it = DataUtils.shuffled(Arrays.asList(dnsResult)).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                InetAddress next = it.next();
                // Stop and done are checked again for each address, since tasks already running
                // may finish while this loop walks the list.
                if (this.worker.stopped) {
                    this.resultHolder.setResult(new LookupError(-991, null));
                    return true;
                } else if (this.resultHolder.isDone()) {
                    return true;
                } else {
                    HostPort hostPort2 = new HostPort(next, hostPort.port);
                    // Both the tried set and the pool's addAddress must accept the pair before a
                    // task is started.
                    if (!this.triedEndpoints.contains(hostPort2) && this.addressFilter.addAddress(hostPort2)) {
                        this.triedEndpoints.add(hostPort2);
                        this.resultHolder.execute(new DnsTask(this.connectContext, this.resultHolder, this.addressFilter, this.worker));
                        break;
                    }
                }
            }
            // The requested endpoint itself is recorded whether or not a task was started.
            this.triedEndpoints.add(hostPort);
            return false;
        }
    }

    /**
     * Removes already-tried entries from the caller's set in place. It orders the rest with
     * AddressSelector, passing 0 as the time argument, and tries them in that order until
     * tryEndpoint says to stop.
     */
    private void connectAddresses(LinkedHashSet<HostPort> linkedHashSet) {
        linkedHashSet.removeAll(this.triedEndpoints);
        if (linkedHashSet.isEmpty()) {
            return;
        }
        LinkedHashSet<HostPort> a2 = AddressSelector.select(this.connectContext.context, linkedHashSet, 0L);
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + a2);
        Iterator<HostPort> it = a2.iterator();
        while (it.hasNext() && !tryEndpoint(it.next())) {
        }
    }

    /**
     * Tries the given hosts until the uptime deadline j. If nothing has answered by then, it asks
     * one probe for new hosts and recurses on them with the same deadline. The recursion goes at
     * most one level deep, because pendingTask is set before the probe runs.
     */
    private void connectUntil(LinkedHashSet<HostPort> linkedHashSet, long j) {
        boolean z;
        // Reset must come before the loop: tryEndpoint checks isDone on the holder, and a holder
        // still done from an earlier round would stop the loop at once.
        this.addressFilter.clear();
        this.resultHolder.reset();
        linkedHashSet.removeAll(this.triedEndpoints);
        // Unlike connectAddresses, the selector receives the current wall-clock time here.
        LinkedHashSet<HostPort> a2 = AddressSelector.select(this.connectContext.context, linkedHashSet, System.currentTimeMillis());
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + a2);
        if (a2.isEmpty()) {
            return;
        }
        // Stop once the deadline has passed or an endpoint finished the attempt.
        for (HostPort hostPort : a2) {
            if (SystemClock.uptimeMillis() < j && !tryEndpoint(hostPort)) {
                continue;
            }
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        // Example: with j set 12000 ms after start and all tasks launched by 4000 ms, the wait
        // below lasts up to 8000 ms, and any non-null result ends the round.
        long uptimeMillis = j - SystemClock.uptimeMillis();
        if (uptimeMillis <= 0 || this.resultHolder.waitResult(uptimeMillis) != null || this.pendingTask != null) {
            return;
        }
        // Gathers the hosts of candidates that resolved and were recorded as tried, to pass to the
        // probe; hosts whose lookup failed are left out because tryEndpoint did not record them.
        HashSet hashSet = new HashSet();
        Iterator<HostPort> it2 = a2.iterator();
        while (it2.hasNext()) {
            HostPort next = it2.next();
            if (this.triedEndpoints.contains(next)) {
                hashSet.add(next.host);
            }
        }
        // Signal types 0 and 1 select the flag-true preference key, and every other type selects
        // the flag-false key.
        int querySignalType = this.connectContext.querySignalType();
        if (querySignalType != 1 && querySignalType != 0) {
            z = false;
        } else {
            z = true;
        }
        HostPort parse = HostPort.parse(SharedPrefs.get(this.connectContext.context, Setting.createRequiredStringFromFlag(z)));
        if (parse != null) {
            InetAddress[] allAddresses = DnsCache.getInstance().getAllAddresses(this.connectContext.context, parse.host, 3000L, false);
            if (allAddresses != null && allAddresses.length > 0) {
                // Only the first resolved address is used for the probe server.
                parse.address = allAddresses[0];
                long uptimeMillis2 = j - SystemClock.uptimeMillis();
                // With under 10 ms left, no probe is started.
                if (uptimeMillis2 < 10) {
                    return;
                }
                // Ask the probe server for fresh endpoints within the remaining time.
                this.pendingTask = new cn.jiguang.by.o(this.connectContext, parse, hashSet);
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + parse + StringDecoder.decode(new byte[0], new byte[0]) + hashSet);
                // The probe is handed over through JCoreManager.onEvent with code 11, and get
                // blocks for at most the remaining time; a timeout or any other failure lands in
                // the catch and is only logged.
                FutureTask futureTask = new FutureTask(this.pendingTask);
                try {
                    JCoreManager.onEvent(null, null, 11, StringDecoder.decode(new byte[0], new byte[0]), null, futureTask);
                    cn.jiguang.by.l serverConfig = (cn.jiguang.by.l) futureTask.get(uptimeMillis2, TimeUnit.MILLISECONDS);
                    LinkedHashSet<HostPort> linkedHashSet2 = serverConfig != null ? serverConfig.a : null;
                    if (linkedHashSet2 == null || linkedHashSet2.isEmpty()) {
                        return;
                    }
                    // The result's g_3 value becomes the new host reference before the returned
                    // hosts are tried.
                    this.connectContext.updateHostRef(String.valueOf(serverConfig.g_3));
                    connectUntil(linkedHashSet2, j);
                } catch (Throwable th) {
                    Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + th);
                }
            }
        }
    }

    /**
     * Counts the cached endpoint list as fresh only when isIpChanged reports no change and the
     * stored timestamp is not outside the 180000 ms (three-minute) window checked by
     * DataUtils.isOutsideTimeWindow.
     */
    private boolean isCacheFresh() {
        String secondaryString = ContextProps.getSecondaryString(this.connectContext.context);
        boolean isIpChanged = isIpChanged(this.connectContext.context, secondaryString);
        if (isIpChanged || DataUtils.isOutsideTimeWindow(SharedPrefs.get(this.connectContext.context, Setting.createLongZeroSeventh()).longValue(), 180000L)) {
            return false;
        }
        return true;
    }

    /**
     * A null or empty input always counts as changed; otherwise the comparison with the stored
     * string ignores case, so "ABC" against a stored "abc" counts as unchanged.
     */
    public static boolean isIpChanged(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String str2 = SharedPrefs.get(context, Setting.createEmptyStringThird());
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str + StringDecoder.decode(new byte[0], new byte[0]) + str2);
        return !str.equalsIgnoreCase(str2);
    }

    /**
     * Walks fallback sources in a fixed order and returns as soon as tryEndpoint says to stop. The
     * order is: two stored endpoints (flag true, then flag false), the resolved SDK host on a
     * fixed set of ports, and last the endpoints returned by querying the backup SDK host. When an
     * earlier phase already produced a result, the first tryEndpoint call returns true, so the
     * later lookups are skipped.
     */
    private void connectFallbacks() {
        LinkedHashSet<HostPort> linkedHashSet = null;
        HostPort parse = HostPort.parse(SharedPrefs.get(this.connectContext.context, Setting.createStringFromFlagAlt(true)));
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + parse);
        if (tryEndpoint(parse)) {
            return;
        }
        HostPort parse2 = HostPort.parse(SharedPrefs.get(this.connectContext.context, Setting.createStringFromFlagAlt(false)));
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + parse2);
        if (tryEndpoint(parse2)) {
            return;
        }
        // Any failure while resolving the SDK host is swallowed and leaves linkedHashSet null.
        try {
            String sdkHost = HostConfig.getSdkHost(this.connectContext.context);
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + sdkHost);
            if (!TextUtils.isEmpty(sdkHost)) {
                InetAddress[] dnsResults = DnsCache.getInstance().getAllAddresses(this.connectContext.context, sdkHost, 3000L, this.connectContext.isReady());
                if (dnsResults != null) {
                    if (dnsResults.length != 0) {
                        LinkedList shuffled = DataUtils.shuffled(Arrays.asList(dnsResults));
                        if (shuffled != null && !shuffled.isEmpty()) {
                            // Candidate ports on the first resolved SDK host address.
                            String hostAddress = ((InetAddress) shuffled.get(0)).getHostAddress();
                            LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                            // Ports 7000 and 7002 through 7009 are added, nine in all, all on the
                            // one chosen address.
                            linkedHashSet2.add(new HostPort(hostAddress, 7000));
                            linkedHashSet2.add(new HostPort(hostAddress, 7002));
                            linkedHashSet2.add(new HostPort(hostAddress, 7003));
                            linkedHashSet2.add(new HostPort(hostAddress, 7004));
                            linkedHashSet2.add(new HostPort(hostAddress, 7005));
                            linkedHashSet2.add(new HostPort(hostAddress, 7006));
                            linkedHashSet2.add(new HostPort(hostAddress, 7007));
                            linkedHashSet2.add(new HostPort(hostAddress, 7008));
                            linkedHashSet2.add(new HostPort(hostAddress, 7009));
                            linkedHashSet = linkedHashSet2;
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        if (linkedHashSet != null) {
            linkedHashSet.removeAll(this.triedEndpoints);
        }
        LinkedList shuffled2 = DataUtils.shuffled(linkedHashSet);
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + shuffled2);
        Iterator it = shuffled2.iterator();
        while (it.hasNext()) {
            if (tryEndpoint((HostPort) it.next())) {
                return;
            }
        }
        // Runs even when the earlier lists were empty, with the lookup limited to 10000 ms.
        LinkedHashSet<HostPort> lookupResult = ConfigClient.getInstance().queryEndpoints(HostConfig.getSdkBackupHost(this.connectContext.context), 10000L);
        // Because the list is cleared first, a null lookup result leaves it empty and the final
        // loop does nothing.
        shuffled2.clear();
        if (lookupResult != null) {
            lookupResult.removeAll(this.triedEndpoints);
            shuffled2 = DataUtils.shuffled(lookupResult);
        }
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + shuffled2);
        Iterator it2 = shuffled2.iterator();
        while (it2.hasNext() && !tryEndpoint((HostPort) it2.next())) {
        }
    }

    /**
     * Sets worker and a fresh pool first, because every helper reads them. Cached endpoints are
     * tried up front only when fresh; stale ones are used only if the fetched configuration has no
     * primary hosts. Fallbacks always run, and then the call waits up to 60000 ms for the outcome.
     */
    public BaseConnection connect(ConnectionWorker connectionWorker) throws Exception {
        this.worker = connectionWorker;
        Logger2.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        this.addressFilter = new AddressPool();
        // This single 12000 ms uptime deadline bounds the configured-hosts phase, including any
        // probe that phase starts.
        long uptimeMillis = SystemClock.uptimeMillis() + 12000;
        LinkedHashSet<HostPort> parseList = HostPort.parseList(SharedPrefs.get(this.connectContext.context, Setting.createRequiredEmptyStringAlt()));
        boolean z = false;
        if (parseList != null && !parseList.isEmpty()) {
            z = true;
        }
        boolean a2 = isCacheFresh();
        if (z && a2) {
            connectAddresses(parseList);
        }
        // Fetched with a 12000 ms limit while tasks for fresh cached endpoints may already be
        // running.
        ServerConfig a3 = this.connectContext.fetchServerConfig(12000L);
        LinkedHashSet<HostPort> linkedHashSet = a3 != null ? a3.primaryHosts : null;
        if (linkedHashSet == null || linkedHashSet.isEmpty()) {
            if (z && !a2) {
                connectAddresses(parseList);
            }
        } else {
            this.connectContext.updateHostRef(a3.hostRef);
            connectUntil(linkedHashSet, uptimeMillis);
        }
        connectFallbacks();
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        // A BaseConnection result is returned, an Exception is rethrown, and anything else, null
        // included, becomes LookupError 1.
        Object a4 = this.resultHolder.waitResult(60000L);
        // The holder is finished before the result is examined, so this happens on every exit
        // path.
        this.resultHolder.finish(false);
        if (a4 instanceof BaseConnection) {
            Logger2.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return (BaseConnection) a4;
        }
        if (a4 instanceof Exception) {
            Logger2.info(StringDecoder.decode(new byte[]{-73, -1, -105, -43, -117, -8, -118}, new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + a4);
            throw ((Exception) a4);
        }
        Logger2.error(StringDecoder.decode(new byte[]{77, -66, 109, -108, 113, -71, 112}, new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + a4);
        throw new LookupError(1, null);
    }
}
