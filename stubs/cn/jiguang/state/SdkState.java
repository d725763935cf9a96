// Stand-in for the JCore SDK's sync state (not in the project): whether the network type has been
// sent to the server since the connection came up.
package cn.jiguang.state;

import android.content.Context;

public class SdkState {
    private static volatile boolean netTypeSynced;

    public static boolean isNetTypeSynced(Context context) {
        return netTypeSynced;
    }

    public static void setNetTypeSynced(boolean synced) {
        netTypeSynced = synced;
    }
}
