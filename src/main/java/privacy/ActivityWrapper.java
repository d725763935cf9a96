/*
 * Caches the list of running app processes in a shared MMKV store and replays it later.
 * beforeHookedMethod saves a non-null result with a timestamp under "appls", unless the param's
 * "flag" extra is set. afterHookedMethod returns that snapshot when it is at most 60 seconds old
 * or when PrivacyShield disallows access. With no snapshot and access disallowed, it returns an
 * empty list instead, and whenever it substitutes a result it sets "flag".
 */
package privacy;

import android.app.ActivityManager;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.corelab.privacyshield.PrivacyShield;

import app.collections.RecordHelper;
import kotlin.jvm.internal.Intrinsics;

import hook.base.HookCallback;
import hook.base.HookCallback.HookParam;

public final class ActivityWrapper extends HookCallback {

    /**
     * Opened with ID "privacy_shield" and mode 2, the same as the other hook callbacks here, so
     * they share one store under distinct keys.
     */
    public final MMKV store = MMKV.mmkvWithID("privacy_shield",
            2);

    public ActivityWrapper() {
    }

    @Override
    public void beforeHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);
        // "flag" marks a result already substituted by afterHookedMethod, so a replayed or emptied
        // list is not saved back as a fresh snapshot.
        if (!param.getExtras().getBoolean("flag")) {
            Object result = param.getResult();
            if (result != null) {
                StringDecoder entry = new StringDecoder();
                RecordHelper.addAll(entry.processes,
                        (List) result);
                entry.time = System.currentTimeMillis();
                this.store.encode("appls", entry);
            }
        }
    }

    @Override
    public void afterHookedMethod(HookParam param) {
        final ArrayList<ActivityManager.RunningAppProcessInfo> list;
        StringDecoder entry = this.store.decodeParcelable("appls", StringDecoder.class);
        if (entry != null) {
            long lastDecodeTs = entry.time;
            long now = System.currentTimeMillis();
            // Fresh means now is not before the saved time and is within 60000 ms of it; e.g.
            // saved at 1000 and now 61000 gives 60000, still used. A saved time in the future
            // counts as stale, but when access is disallowed even a stale snapshot is returned.
            if ((now >= lastDecodeTs && now - lastDecodeTs <= 60000L ||
                    !PrivacyShield.INSTANCE.isAllowed())) {
                Intrinsics.checkNotNull(param);
                list = entry.processes;
            } else {
                // A stale snapshot with access allowed leaves the real result untouched.
                return;
            }
        } else if (!PrivacyShield.INSTANCE.isAllowed()) {
            Intrinsics.checkNotNull(param);
            list = new ArrayList<>();
        } else {
            return;
        }

        param.setResult(list);
        param.getExtras().putBoolean("flag", true);

    }
}
