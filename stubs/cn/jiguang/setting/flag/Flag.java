// Stand-in for the JCore SDK's debug flag (not in the project): when set, the crash config may be
// fetched from an address set for testing; off unless something sets it.
package cn.jiguang.setting.flag;

public class Flag {
    public static boolean enabled = false;
}
