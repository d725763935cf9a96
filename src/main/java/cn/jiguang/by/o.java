/*
 * Performs one UDP request-response exchange with a server and turns the reply into an l
 * configuration. The first constructor takes the address from an AddressPool, indexed by the
 * report manager's state, and sets a listener. The second uses a fixed HostPort and a string set
 * for the query. call() runs a() so the object can be submitted to an executor. On success the
 * configuration and address family are persisted and the listener is notified. On failure the
 * outcome goes to RequestCache and the report manager. Every failure returns null.
 */
package cn.jiguang.by;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.jiguang.cache8.RequestCache;
import cn.jiguang.connect.AddressPool;
import cn.jiguang.connect.HostPort;
import cn.jiguang.connect.Listener2;
import cn.jiguang.connect.RegisterHelper;
import cn.jiguang.connect.ReportManager;
import cn.jiguang.device5.NetStats;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.util3.ContextProps;

import app.main.module.codec.StringDecoder;

public class o implements Callable {
    public final ReportManager a_4;
    public final AddressPool c_3;
    public HostPort e;
    public final Listener2 b_3;
    /**
     * Only the second constructor sets this set, so under the first one buildQuery receives null.
     */
    public Set<String> d_3;

    public o(ReportManager settings, Listener2 callback,
             AddressPool resolver) {
        this.a_4 = settings;
        this.b_3 = callback;
        this.c_3 = resolver;
    }

    public o(ReportManager settings, HostPort target, Set<String> hosts) {
        this.a_4 = settings;
        this.b_3 = null;
        this.c_3 = null;
        this.e = target;
        this.d_3 = hosts;
    }

    /**
     * Does nothing for null or for a config where a() is true, the same test the exchange treats
     * as code 6. Seven config values plus the current elapsedRealtime are stored in one batch,
     * then the secondary string in a separate write.
     */
    public static void a(Context context, l config) {
        if (config != null && !config.a()) {
            String str1 = HostPort.join(config.a);
            String str2 = HostPort.join(config.b);
            String str3 = ContextProps.getSecondaryString(context);
            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + str1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
            cn.jiguang.g.a[] keys = new cn.jiguang.g.a[8];
            keys[0] = cn.jiguang.g.a.O().a(str1);
            keys[1] = cn.jiguang.g.a.P().a(str2);
            keys[2] = cn.jiguang.g.a.d(false).a(HostPort.join(config.c));
            keys[3] = cn.jiguang.g.a.d(true).a(HostPort.join(config.d_3));
            keys[4] = cn.jiguang.g.a.T().a(HostPort.join(config.e));
            keys[5] = cn.jiguang.g.a.W().a(config.f != null ? config.f.toString() : null);
            keys[6] = cn.jiguang.g.a.Q().a(config.h);
            keys[7] = cn.jiguang.g.a.R().a(SystemClock.elapsedRealtime());
            cn.jiguang.g.b.a(context, keys);
            cn.jiguang.g.b.a(context, new cn.jiguang.g.a[]{cn.jiguang.g.a.J().a(str3)});
        }
    }

    // Returns {parsed l on success or an error code, elapsed milliseconds}
    private Object[] a(DatagramSocket socket, InetAddress target, int port) {
        // Slot 0 ends up holding either an l or an Integer code, and slot 1 holds a Long duration.
        // A failed query build returns with duration 0 and is not recorded in RequestCache.
        Object[] res = new Object[]{null, 0L};
        byte[] payload;
        try {
            payload = a_4.buildQuery(d_3);
        } catch (LookupError error) {
            res[0] = error.getCode();
            return res;
        }

        // The cache key ties each recorded result to this host address and port.
        String key = RequestCache.getInstance().queryKey(target.getHostAddress(), port);
        DatagramPacket packet = new DatagramPacket(payload, payload.length, target, port);
        long startTime = SystemClock.uptimeMillis();

        byte[] response;
        try {
            response = RegisterHelper.sendAndReceive(socket, packet);
        } catch (Exception error) {
            // Any send or receive exception maps to code 3, timed up to the failure.
            RequestCache.getInstance().onRegisterResult(key, 3);
            res[0] = 3;
            res[1] = SystemClock.uptimeMillis() - startTime;
             return res;
        }

        // The duration covers only the send and receive, not the parsing.
        res[1] = SystemClock.uptimeMillis() - startTime;

        byte[] result;
        try {
            result = RegisterHelper.parseResponse(response);
        } catch (LookupError error) {
            res[0] = error.getCode();
            RequestCache.getInstance().onRegisterResult(key, error.getCode());
            return res;
        }
        // The platform default charset decodes the reply.
        String respStr = new String(result);
        l config = new l(respStr);
        if (config.a()) {
            res[0] = 6;
            RequestCache.getInstance().onRegisterResult(key, 6);
        } else {
            RequestCache.getInstance().onRegisterResult(key, 0);
            // The config is persisted before g_3 is set, and the persisted values do not read g_3.
            a(a_4.context, config);
            config.g_3 = new HostPort(target, port);
            res[0] = config;
        }

        return res;
    }

    public l a() {
        try {
            if (c_3 != null) {
                int num = a_4.queryReportState();
                // The report manager's state picks which pool address to try.
                return a(c_3.getAddress(num));
            } else {
                return a(this.e);
            }
        } catch (Throwable error) {
            cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            return null;
        }
    }

    public l a(HostPort target) {
        // A null target or address returns null without opening a socket.
        if (target != null && target.address != null) {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // The HostConfig overrides modify the passed HostPort in place, so the caller's
                // object and the stored field e keep the replaced address and port.
                if (!TextUtils.isEmpty(HostConfig.sdkHost)) {
                    target.address = InetAddress.getByName(HostConfig.sdkHost);
                }

                if (HostConfig.sdkPort > 0) {
                    target.port = HostConfig.sdkPort;
                }

                cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + target.address + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.port);
                Object[] result = a(socket, target.address, target.port);
                if (result[0] instanceof l) {
                    // true for IPv4, false for any other address type.
                    boolean flag = target.address instanceof Inet4Address;
                    a_4.setAddressFamily(flag);
                    cn.jiguang.g.b.a(a_4.context,
                            new cn.jiguang.g.a[]{cn.jiguang.g.a.b(flag).a(target.toString())});
                    // Only the pool-based constructor sets a listener.
                    if (b_3 != null) {
                        b_3.onSuccess(result[0]);
                    }

                    return (l) result[0];
                }

                // Slot 0 is an Integer here because it is not an l.
                int code = (Integer) result[0];
                long cost = (Long) result[1];
                cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.address + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.port);
                // cost is 0 when the query could not be built.
                a_4.recordReport(1, target.address.getHostAddress(),
                        target.port, NetStats.getTotalBytes(a_4.context), cost, code);
            } catch (Throwable error) {
                cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                return null;
            } finally {
                // The socket is closed on every path, including the successful return.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Throwable ignored) {
                    }
                }

            }

            return null;
        }
        return null;
    }

    @Override
    public Object call() {
        // Returns an l or null; the exchange never throws out of call().
        return this.a();
    }
}
