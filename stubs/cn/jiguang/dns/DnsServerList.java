// Stand-in for the JCore SDK's list of DNS servers (not in the project): the device's own DNS
// servers, those of the active network's link properties (none when the core has no application
// context or the network names none).
package cn.jiguang.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.internal.JConstants;

public class DnsServerList {
    private static final DnsServerList INSTANCE = new DnsServerList();

    public static DnsServerList getInstance() {
        return INSTANCE;
    }

    public String[] getServers() {
        List<String> servers = new ArrayList<>();
        try {
            Context context = JConstants.mApplicationContext;
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties != null) {
                for (InetAddress address : properties.getDnsServers()) {
                    servers.add(address.getHostAddress());
                }
            }
        } catch (Throwable ignored) {
        }
        return servers.toArray(new String[0]);
    }
}
