// Stand-in for the JCore SDK's device flag (cn.jiguang.deviceid.DeviceFlags), which the project lacks:
// one on/off switch the app sets through the core and reads back.
package cn.jiguang.deviceid;

public class DeviceFlags {
    private static volatile boolean flag;

    public static void set(boolean value) {
        flag = value;
    }

    public static boolean get() {
        return flag;
    }
}
