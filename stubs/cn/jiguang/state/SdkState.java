// Stand-in for the JCore SDK's registration state (not in the project): whether this device has been
// registered with the push server (it holds a user id the server gave), so the connection can go
// straight to login.
package cn.jiguang.state;

import android.content.Context;

import cn.jiguang.api.JCoreManager;

public class SdkState {
    public static boolean isNetTypeSynced(Context context) {
        return JCoreManager.getUid() > 0;
    }
}
