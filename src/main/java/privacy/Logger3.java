/*
 * Caches the installed-package list of PackageInfo entries in the shared MMKV store under "pkg"
 * and replays it within a 60-second window. beforeHookedMethod copies a non-null result into a
 * PrefsStore.Entry with the current time, unless the "flag" extra shows it was already
 * substituted. afterHookedMethod returns the saved list when fresh or when PrivacyShield disallows
 * access, and an empty list when nothing is saved and access is disallowed. It marks each
 * substituted call with "flag".
 */
package privacy;

import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.corelab.privacyshield.PrivacyShield;

import app.collections.RecordHelper;
import kotlin.jvm.internal.Intrinsics;

import hook.base.HookCallback;
import hook.base.HookCallback.HookParam;

public final class Logger3 extends HookCallback {

    public final MMKV store = MMKV.mmkvWithID("privacy_shield",
            2);

    public Logger3() {
    }

    @Override
    public void beforeHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);
        if (!param.getExtras().getBoolean("flag")) {
            Object result = param.getResult();
            if (result != null) {
                PrefsStore.Entry entry = new PrefsStore.Entry();
                // Copies the elements into the entry's own list rather than storing the result
                // list object itself.
                RecordHelper.addAll(entry.list,
                        (List) result);
                entry.time = System.currentTimeMillis();
                this.store.encode("pkg", entry);
            }
        }
    }

    @Override
    public void afterHookedMethod(HookParam param) {
        final ArrayList<PackageInfo> list;
        PrefsStore.Entry entry = this.store.decodeParcelable("pkg", PrefsStore.Entry.class);
        if (entry != null) {
            long lastDecodeTs = entry.time;
            long now = System.currentTimeMillis();
            // Fresh means within 60000 ms and not in the future; e.g. saved at 5000 and now 70000
            // gives 65000, too old, so the real result stays unless access is disallowed.
            if ((now >= lastDecodeTs && now - lastDecodeTs <= 60000L ||
                    !PrivacyShield.INSTANCE.isAllowed())) {
                Intrinsics.checkNotNull(param);
                list = entry.list;
            } else {
                return;
            }
        } else if (!PrivacyShield.INSTANCE.isAllowed()) {
            Intrinsics.checkNotNull(param);
            list = new ArrayList<>();
        } else {
            return;
        }

        param.setResult(list);
        // Marks the param so beforeHookedMethod skips saving the substituted list as a new
        // snapshot.
        param.getExtras().putBoolean("flag", true);

    }
}
