// Stand-in for the JCore SDK's probe request (not in the project), which asks the push service's
// probe server for a fresh server list. That server can't be had: the probe answers no list.
package cn.jiguang.connect;

import java.util.Set;
import java.util.concurrent.Callable;

public class ProbeTask implements Callable<ServerConfig> {
    public ProbeTask(ReportManager context, HostPort probeServer, Set<String> triedHosts) {
    }

    @Override
    public ServerConfig call() {
        return null;
    }
}
