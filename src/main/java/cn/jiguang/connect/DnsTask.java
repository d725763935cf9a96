/*
 * Makes one connection attempt. It takes the next endpoint from the shared AddressPool, using the
 * strategy index that ReportManager reports, applies any host or port override from HostConfig and
 * opens a SocketConnection. On success the endpoint string is persisted and the open connection
 * goes to the listener and is returned. On failure the attempt is reported with its elapsed time
 * and the socket is closed. Implementing Callable lets the attempt run on an executor.
 */
package cn.jiguang.connect;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

import cn.jiguang.device5.NetStats;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.cache8.RequestCache;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.report2.Logger2;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.transport.SocketConnection;
import cn.jiguang.util3.DataUtils;
import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

public class DnsTask implements Callable {
    public final Listener2 listener;
    public final ReportManager reporter;
    public final AddressPool addressPool;
    public final ConnectionWorker options;

    public DnsTask(ReportManager reporter, Listener2 listener, AddressPool addressPool, ConnectionWorker options) {
        this.listener = listener;
        this.reporter = reporter;
        this.addressPool = addressPool;
        this.options = options;
    }

    /**
     * Any Throwable is logged and turned into null, including UnknownHostException from resolving
     * an overridden host. A null addressPool also gives null.
     */
    public BaseConnection resolveOnce() {
        try {
            if (addressPool != null) {
                int step = reporter.queryReportState();

                HostPort addr = addressPool.getAddress(step);
                BaseConnection conn = resolve(addr);
                return conn;
            }
        } catch (Throwable e) {
            Logger2.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e);
        }
        return null;
    }

    /**
     * Returns an open connection only when connect returns 0 and the attempt was neither cancelled
     * nor stopped; every other path returns null. Cancellation returns quietly, while a null or
     * stopped options object reports error -991 to the listener.
     */
    public BaseConnection resolve(HostPort conn) throws UnknownHostException {
        if (listener.isCancelled()) {
            return null;
        }

        if (options == null || options.stopped) {
            LookupError error = new LookupError(-991, null);
            listener.onError(error);
            return null;
        }

        if (conn == null) {
            return null;
        }

        // The override writes into the HostPort taken from the pool. It replaces the host and
        // re-resolves the address, so the caller's object changes too.
        if (!TextUtils.isEmpty(HostConfig.dnsHost)) {
            conn.host = HostConfig.dnsHost;
            conn.address = InetAddress.getByName(conn.host);
        }

        if (HostConfig.dnsPort > 0) {
            conn.port = HostConfig.dnsPort;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + conn.address + StringDecoder.decode(new byte[]{},new byte[]{}) + conn.port);

        long ss = SystemClock.uptimeMillis();
        SocketConnection connection = new SocketConnection(8128, 20);
        // The timed task is registered with the socket's timeout before connecting. It is
        // acknowledged with the connect result only once the cancel and stop checks below have
        // passed.
        String key = RequestCache.getInstance().addTimedTask(conn.host, conn.port, connection.timeout);
        int ret = connection.connect(conn.host, conn.port);

        // Re-checked after connect, since cancel or stop may have happened during it. Either case
        // closes the new socket before returning null.
        if (listener.isCancelled()) {
            DataUtils.closeQuietly(connection);
            return null;
        }

        if (options.stopped) {
            LookupError error = new LookupError(-991, null);
            listener.onError(error);
            DataUtils.closeQuietly(connection);
            return null;
        }

        RequestCache.getInstance().ackTimerTask(key, ret);
        if (ret == 0) {
            boolean isIPv4 = false;
            // The endpoint counts as IPv4 if its address is an Inet4Address or its host passes
            // StringUtils.isValidAddress. The flag chooses which stored setting receives
            // conn.toString().
            if (conn.address instanceof Inet4Address || StringUtils.isValidAddress(conn.host)) {
                isIPv4 = true;
            }

            SharedPrefs.putAsync(reporter.context, Setting.createStringFromFlagAlt(isIPv4).setValue(conn.toString()));

            Logger2.error(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + conn.address + StringDecoder.decode(new byte[]{},new byte[]{}) + conn.port);
            // The same connection goes to the listener and is returned, so it is left open.
            listener.onSuccess(connection);
            AddressSelector.recordResult(reporter.context, conn, 1, 0L);
            return connection;
        } else {
            // Elapsed time is measured from ss, before task registration and connect. It goes into
            // the report (type 2, with the connect code) and into AddressSelector with result -1.
            // Success records 1 with 0 elapsed.
            long elapsed = SystemClock.uptimeMillis() - ss;
            long dataUsage = NetStats.getTotalBytes(reporter.context);

            this.reporter.recordReport(2, conn.host, conn.port, dataUsage, elapsed, ret);
            Logger2.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ret + StringDecoder.decode(new byte[]{},new byte[]{}) + conn.address + StringDecoder.decode(new byte[]{},new byte[]{}) + conn.port + StringDecoder.decode(new byte[]{},new byte[]{}) + elapsed);
            AddressSelector.recordResult(reporter.context, conn, -1, elapsed);

            DataUtils.closeQuietly(connection);
            return null;
        }
    }

    @Override
    public Object call() {
        return resolveOnce();
    }
}
