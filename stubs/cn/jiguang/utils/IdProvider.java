// Stand-in for the JCore SDK's id store (not in the project): each value is saved to the core
// under the entry it is read back from (ConfigEntry), through JCoreBridge.
package cn.jiguang.utils;

import android.content.Context;

import cn.jiguang.bridge2.JCoreBridge;
import cn.jiguang.config.ConfigEntry;

public class IdProvider {
    private static final IdProvider INSTANCE = new IdProvider();

    public static IdProvider getInstance() {
        return INSTANCE;
    }

    public void saveAlias(Context context, String alias) {
        JCoreBridge.reportBatch(context, ConfigEntry.emptyValue().setValue(alias));
    }

    public void saveAbi(Context context, String abi) {
        JCoreBridge.reportBatch(context, ConfigEntry.emptyName().setValue(abi));
    }

    public void saveModel(Context context, String model) {
        JCoreBridge.reportBatch(context, ConfigEntry.emptyLabel().setValue(model));
    }

    public void saveSdkVersion(Context context, String sdkVersion) {
        JCoreBridge.reportBatch(context, ConfigEntry.emptyEntry().setValue(sdkVersion));
    }
}
