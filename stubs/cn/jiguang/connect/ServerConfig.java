// Stand-in for the JCore SDK's server list result (not in the project): the hosts to connect to and
// the reference of the list they came from.
package cn.jiguang.connect;

import java.util.LinkedHashSet;

public class ServerConfig {
    public final LinkedHashSet<HostPort> primaryHosts;
    public final String hostRef;

    public ServerConfig(LinkedHashSet<HostPort> primaryHosts, String hostRef) {
        this.primaryHosts = primaryHosts;
        this.hostRef = hostRef;
    }
}
