// Stand-in for the JCore SDK's service switch (not in the project): whether the core may run its
// service work; on unless a dispatched bundle turns it off.
package cn.jiguang.identity;

public class ServiceFlag {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
