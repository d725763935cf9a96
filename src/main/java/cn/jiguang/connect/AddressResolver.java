/*
 * Finds a working connection by probing candidate host and port pairs in two rounds, waiting up to
 * 60 seconds after each. resolve creates one address pool and one listener, and both rounds share
 * them. tryFirstRound and trySecondRound feed candidates to tryAddress, which looks the host up
 * through the DNS cache, adds one untried IP to the pool and submits a DnsTask through the
 * listener. attemptedAddresses persists across rounds and across calls on the same instance, so
 * pairs already probed are skipped. The result is the first BaseConnection the listener reports,
 * or null.
 */
package cn.jiguang.connect;

import android.content.Context;

import app.main.module.codec.StringDecoder;

import cn.jiguang.cache6.DnsCache;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.report2.Logger2;
import cn.jiguang.dns.DnsResolver;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.util3.DataUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

// 连接地址解析器
public class AddressResolver implements Callable {
    /**
     * Holds both configured host pairs and resolved IP pairs. The shown code never clears it, so
     * it keeps growing for the life of the instance.
     */
    public LinkedHashSet<HostPort> attemptedAddresses = new LinkedHashSet<HostPort>();
    public ReportManager config;

    public AddressResolver(ReportManager clientConfig) {
        config = clientConfig;
    }

    @Override
    public Object call() {
        // Lets the resolver run on an executor. The result is whatever resolve returns, a
        // BaseConnection or null.
        return resolve();
    }

    // 分两轮尝试连接，返回首个成功的结果
    public BaseConnection resolve() {
        AddressPool addressPool = new AddressPool();

        Listener2 listener = new Listener2(5, 2000, null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 先尝试第1次
        tryFirstRound(listener, addressPool);

        // 等待第1次执行结果
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Blocks for up to 60000 ms. Any value that is not a BaseConnection, null included, falls
        // through to the second round.
        Object result1 = listener.awaitResult(60 * 1000L);

        // 第1次尝试成功
        if (result1 instanceof BaseConnection) {
            return (BaseConnection) result1;
        }

        // 尝试第2次
        trySecondRound(listener, addressPool);

        // 等待第2次执行结果
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result2 = listener.awaitResult(60 * 1000L);
        // Runs only after the second wait, so a first-round success returns with the listener left
        // active.
        listener.setActive(false);
        if (result2 instanceof BaseConnection) {
            return (BaseConnection) result2;
        }

        // 结果失败
        return null;
    }

    // 第一次尝试解析地址（会排除刚刚已经尝试过, 或不可用的地址）
    private void tryFirstRound(Listener2 listener, AddressPool addressPool) {
        // 获取所有默认端口配置，打乱，并排除已经尝试过的地址
        LinkedHashSet<HostPort> ports = HostPort.fromMap(HostConfig.getDefaultPorts());
        // Removing pairs tried earlier, before shuffling, keeps a repeated call from probing the
        // same defaults again.
        ports.removeAll(attemptedAddresses);
        List<HostPort> list = DataUtils.shuffled(ports);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);

        // 尝试默认端口
        for (HostPort address : list) {
            // A true return means the listener already holds a result. False only means this
            // candidate was skipped or submitted, so the loop moves on.
            if (tryAddress(address, listener, addressPool)) {
                return;
            }
        }

        // 尝试缓存的域名地址
        HostPort cachedAddress = HostPort.parse(SharedPrefs.get(config.context, Setting.createRequiredStringFromFlag(true)));
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAddress);
        if (tryAddress(cachedAddress, listener, addressPool)) {
            return;
        }

        // 尝试另一个缓存的域名地址
        cachedAddress = HostPort.parse(SharedPrefs.get(config.context, Setting.createRequiredStringFromFlag(false)));
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAddress);
        if (tryAddress(cachedAddress, listener, addressPool)) {
            return;
        }
    }

    // 解析地址并提交探测任务, 返回true表示已有结果, 无需继续尝试
    private boolean tryAddress(final HostPort value, final Listener2 listener, AddressPool addressPool) {
        // 已有结果时
        if (listener.hasResult()) {
            // Checked first, so no DNS lookup is spent once a probe has succeeded.
            return true;
        }

        // 地址无效或已尝试过
        if (value == null || !value.isValid() || attemptedAddresses.contains(value)) {
            return false;
        }

        // 使用超时解析
        InetAddress[] resolvedAddresses = DnsCache.getInstance().getAllAddresses(
                config.context, value.host, 3 * 1000, config.isReady());

        // 解析成功的域名地址
        if (resolvedAddresses != null && resolvedAddresses.length != 0) {
            // 遍历解析出的IP地址
            for (InetAddress ipAddress : DataUtils.shuffled(Arrays.asList(resolvedAddresses))) {
                // 已有结果时, 不再尝试连接
                if (listener.hasResult()) {
                    // Rechecked for each IP because tasks submitted earlier may finish while this
                    // loop runs.
                    return true;
                }

                // 过滤已尝试过的地址
                HostPort resolvedAddress = new HostPort(ipAddress, value.port);
                if (attemptedAddresses.contains(resolvedAddress)) {
                    continue;
                }

                // 地址加入地址池成功时, 提交探测任务
                if (addressPool.addAddress(resolvedAddress)) {
                    // Only the first IP the pool accepts is marked tried and submitted. The break
                    // ends the scan for this host.
                    attemptedAddresses.add(resolvedAddress);
                    listener.execute(new DnsTask(config, listener, addressPool, new ConnectionWorker(config.context)));
                    break;
                }
            }

            // 遍历后添加到尝试地址
            attemptedAddresses.add(value);
        }

        // Returned both after a submission and when lookup fails. A name that did not resolve is
        // not added to attemptedAddresses, so a later round can look it up again.
        return false;
    }

    // 第2次尝试解析地址（会打乱地址顺序）
    private void trySecondRound(Listener2 listener, AddressPool addressPool) {
        // 获取先前使用过的地址，打乱，并排除刚刚已经尝试过的地址
        LinkedHashSet<HostPort> oldAddresses = loadCachedAddresses(config.context);
        // The first round's attempts are excluded, so stored addresses it already probed are not
        // repeated.
        oldAddresses.removeAll(attemptedAddresses);
        List<HostPort> list = DataUtils.shuffled(oldAddresses);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);

        // 尝试先前使用过的地址
        for (HostPort address : list) {
            if (tryAddress(address, listener, addressPool)) {
                return;
            }
        }

        // 获取所有备用地址，且排除刚刚已经尝试过的地址, 并打乱
        LinkedHashSet<HostPort> addresses = DnsResolver.getInstance().resolve(HostConfig.getDnsHost(), 10 * 1000);
        // Clearing first means a null DNS answer leaves an empty list, and the final loop does
        // nothing.
        list.clear();
        if (addresses != null) {
            addresses.removeAll(attemptedAddresses);
            list = DataUtils.shuffled(addresses);
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);

        // 尝试建立连接
        for (HostPort address : list) {
            if (tryAddress(address, listener, addressPool)) {
                break;
            }
        }
    }

    // 读取已缓存的地址端口(如果没有则使用默认配置)
    private LinkedHashSet<HostPort> loadCachedAddresses(Context context) {
        String cachedAddresses = SharedPrefs.get(context, Setting.createRequiredEmptyStringFourth());

        LinkedHashSet<HostPort> result = HostPort.parseList(cachedAddresses);

        // A null or empty parse result falls back to the configured fallback ports.
        if (result == null || result.isEmpty()) {
            result = HostPort.fromMap(HostConfig.getFallbackPorts());
        }

        return result;
    }
}
