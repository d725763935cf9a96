// Stand-in for the JCore SDK's server-list lookup (not in the project), which asks a lookup host
// for the push servers. That service can't be had: no host answers, so the list is empty.
package cn.jiguang.lookup;

import java.util.LinkedHashSet;

import cn.jiguang.connect.HostPort;

public class ConfigClient {
    private static final ConfigClient instance = new ConfigClient();

    public static ConfigClient getInstance() {
        return instance;
    }

    public LinkedHashSet<HostPort> queryEndpoints(String lookupHost, long timeoutMs) {
        return new LinkedHashSet<>();
    }
}
