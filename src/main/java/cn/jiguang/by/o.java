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

import app.main.module.codec.StringDecoder;

public class o implements Callable {
    public final k a_4;
    public final f c_3;
    public g e;
    public final p b_3;
    public Set<String> d_3;

    public o(k settings, p callback,
             f resolver) {
        this.a_4 = settings;
        this.b_3 = callback;
        this.c_3 = resolver;
    }

    public o(k settings, g target, Set<String> hosts) {
        this.a_4 = settings;
        this.b_3 = null;
        this.c_3 = null;
        this.e = target;
        this.d_3 = hosts;
    }

    public static void a(Context context, l config) {
        if (config != null && !config.a()) {
            String str1 = g.a(config.a);
            String str2 = g.a(config.b);
            String str3 = cn.jiguang.f.h.c(context);
            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + str1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
            cn.jiguang.g.a[] keys = new cn.jiguang.g.a[8];
            keys[0] = cn.jiguang.g.a.O().a(str1);
            keys[1] = cn.jiguang.g.a.P().a(str2);
            keys[2] = cn.jiguang.g.a.d(false).a(g.a(config.c));
            keys[3] = cn.jiguang.g.a.d(true).a(g.a(config.d_3));
            keys[4] = cn.jiguang.g.a.T().a(g.a(config.e));
            keys[5] = cn.jiguang.g.a.W().a(config.f != null ? config.f.toString() : null);
            keys[6] = cn.jiguang.g.a.Q().a(config.h);
            keys[7] = cn.jiguang.g.a.R().a(SystemClock.elapsedRealtime());
            cn.jiguang.g.b.a(context, keys);
            cn.jiguang.g.b.a(context, new cn.jiguang.g.a[]{cn.jiguang.g.a.J().a(str3)});
        }
    }

    // Returns {parsed l on success or an error code, elapsed milliseconds}
    private Object[] a(DatagramSocket socket, InetAddress target, int port) {
        Object[] res = new Object[]{null, 0L};
        byte[] payload;
        try {
            payload = a_4.a(d_3);
        } catch (cn.jiguang.ca.f error) {
            res[0] = error.a();
            return res;
        }

        String key = cn.jiguang.ci.a.a().b(target.getHostAddress(), port);
        DatagramPacket packet = new DatagramPacket(payload, payload.length, target, port);
        long startTime = SystemClock.uptimeMillis();

        byte[] response;
        try {
            response = c.a(socket, packet);
        } catch (Exception error) {
            cn.jiguang.ci.a.a().c(key, 3);
            res[0] = 3;
            res[1] = SystemClock.uptimeMillis() - startTime;
             return res;
        }

        res[1] = SystemClock.uptimeMillis() - startTime;

        byte[] result;
        try {
            result = c.a(response);
        } catch (cn.jiguang.ca.f error) {
            res[0] = error.a();
            cn.jiguang.ci.a.a().c(key, error.a());
            return res;
        }
        String respStr = new String(result);
        l config = new l(respStr);
        if (config.a()) {
            res[0] = 6;
            cn.jiguang.ci.a.a().c(key, 6);
        } else {
            cn.jiguang.ci.a.a().c(key, 0);
            a(a_4.a_4, config);
            config.g_3 = new g(target, port);
            res[0] = config;
        }

        return res;
    }

    public l a() {
        try {
            if (c_3 != null) {
                int num = a_4.b();
                return a(c_3.a(num));
            } else {
                return a(this.e);
            }
        } catch (Throwable error) {
            cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            return null;
        }
    }

    public l a(g target) {
        if (target != null && target.c != null) {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                if (!TextUtils.isEmpty(cn.jiguang.bx.a.a_4)) {
                    target.c = InetAddress.getByName(cn.jiguang.bx.a.a_4);
                }

                if (cn.jiguang.bx.a.b_3 > 0) {
                    target.b = cn.jiguang.bx.a.b_3;
                }

                cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + target.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.b);
                Object[] result = a(socket, target.c, target.b);
                if (result[0] instanceof l) {
                    boolean flag = target.c instanceof Inet4Address;
                    a_4.a(flag);
                    cn.jiguang.g.b.a(a_4.a_4,
                            new cn.jiguang.g.a[]{cn.jiguang.g.a.b(flag).a(target.toString())});
                    if (b_3 != null) {
                        b_3.a(result[0]);
                    }

                    return (l) result[0];
                }

                int code = (Integer) result[0];
                long cost = (Long) result[1];
                cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.b);
                a_4.a(1, target.c.getHostAddress(),
                        target.b, cn.jiguang.d.b.b(a_4.a_4), cost, code);
            } catch (Throwable error) {
                cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                return null;
            } finally {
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
        return this.a();
    }
}
