package app.throttle;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import app.packageinfo.InstalledAppInfo;
import app.store.ipc.PrefsBridge;

/** When a package's mandatory install prompt was first shown (kept once, by package; the store's name is hidden). */
public final class PromptThrottle {
    private PromptThrottle() {
    }

    public static void recordFirstShowTime(Context context, InstalledAppInfo appInfo) {
        String store = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!PrefsBridge.contains(context, store, appInfo.packageName)) {
            PrefsBridge.putLong(context, store, appInfo.packageName, System.currentTimeMillis());
        }
    }
}
