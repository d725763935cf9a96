// Stand-in for the JCore SDK's cn.jpush.android.service.DataShare (not in the project): the bound
// connections to the core's service, by process name, and whether a bind is under way.
package cn.jpush.android.service;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.android.IDataShare;

public class DataShare {
    private static final Map<String, IDataShare> shares = new HashMap<>();
    private static volatile boolean binding;

    public static synchronized void init(IDataShare share, String processName) {
        binding = false;
        if (share != null) {
            shares.put(processName, share);
        }
    }

    public static synchronized IDataShare getInstance(String processName) {
        return shares.get(processName);
    }

    public static boolean isBinding() {
        return binding;
    }

    public static void setBinding() {
        binding = true;
    }
}
