// Stand-in for the JCore SDK's address ranking (not in the project): orders candidate addresses by
// their recorded outcome (successes first, recent failures last) and records each outcome.
package cn.jiguang.connect;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class AddressSelector {
    private static final Map<HostPort, Integer> outcomes = new HashMap<>();

    public static synchronized LinkedHashSet<HostPort> select(Context context, LinkedHashSet<HostPort> candidates, long now) {
        LinkedHashSet<HostPort> ordered = new LinkedHashSet<>();
        if (candidates == null) {
            return ordered;
        }
        List<HostPort> failed = new ArrayList<>();
        for (HostPort hostPort : candidates) {
            Integer outcome = outcomes.get(hostPort);
            if (outcome != null && outcome > 0) {
                ordered.add(hostPort);
            }
        }
        for (HostPort hostPort : candidates) {
            Integer outcome = outcomes.get(hostPort);
            if (outcome == null) {
                ordered.add(hostPort);
            } else if (outcome < 0) {
                failed.add(hostPort);
            }
        }
        ordered.addAll(failed);
        return ordered;
    }

    public static synchronized void recordResult(Context context, HostPort hostPort, int outcome, long elapsed) {
        if (hostPort != null) {
            outcomes.put(hostPort, outcome);
        }
    }
}
