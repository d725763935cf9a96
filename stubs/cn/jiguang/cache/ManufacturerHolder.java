// Stand-in for the JCore SDK's device-maker holder (not in the project): DebugFlags.manufacturer is
// the device maker's name as the system reports it, which SystemPropertyCache matches to pick the
// maker's own build property. cipherKey: the SDK's cipher key is not in the project, so none.
// signature: the MD5 of the signing certificate the SDK was built to trust; not in the project, so none
// (ComponentController's signature check then fails).
package cn.jiguang.cache;

import android.os.Build;

public class ManufacturerHolder {
    public static class DebugFlags {
        public static String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        public static String cipherKey = null;
        public static String signature = null;
    }
}
