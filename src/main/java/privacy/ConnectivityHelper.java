/*
 * Caches the last Location result in the shared MMKV store under "loc" and replays it for up to
 * five minutes. beforeHookedMethod stamps the Location's extras with "ts" in milliseconds before
 * encoding it, skipping results marked with the "flag" extra. afterHookedMethod returns the cached
 * Location when fresh or when PrivacyShield disallows access, and returns null when nothing is
 * cached and access is disallowed. Otherwise it leaves the result alone.
 */
package privacy;

import android.location.Location;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import org.corelab.privacyshield.PrivacyShield;

import kotlin.jvm.internal.Intrinsics;

import hook.base.HookCallback;
import hook.base.HookCallback.HookParam;

public final class ConnectivityHelper extends HookCallback {

    public final MMKV store = MMKV.mmkvWithID("privacy_shield",
            2);

    public ConnectivityHelper() {
    }

    @Override
    public void beforeHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);
        if (!param.getExtras().getBoolean("flag")) {
            Object result = param.getResult();
            if (result != null) {
                Location loc = (Location) result;
                // The timestamp is kept in the Location's own extras Bundle because that object is
                // what gets stored; a missing Bundle is created first.
                if (loc.getExtras() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("ts", System.currentTimeMillis());
                    loc.setExtras(bundle);
                } else {
                    Bundle bundle = loc.getExtras();
                    bundle.putLong("ts", System.currentTimeMillis());
                }

                this.store.encode("loc", loc);
            }
        }
    }

    @Override
    public void afterHookedMethod(HookParam param) {
        Location loc = this.store.decodeParcelable("loc",
                Location.class);
        if (loc != null) {
            long lastDecodeTs;
            if (loc.getExtras() == null) {
                // A decoded Location without extras gets an empty Bundle and timestamp 0, which
                // makes it stale unless access is disallowed.
                loc.setExtras(new Bundle());
                lastDecodeTs = 0L;
            } else {
                lastDecodeTs = loc.getExtras().getLong("ts");
            }

            long now = System.currentTimeMillis();
            // 300000 ms is five minutes; e.g. stamped at 0, now 300000 is still used but 300001 is
            // not.
            if ((now >= lastDecodeTs && now - lastDecodeTs <= 300000L ||
                    !PrivacyShield.INSTANCE.isAllowed())) {
                Intrinsics.checkNotNull(param);
            } else {
                return;
            }
        } else if (!PrivacyShield.INSTANCE.isAllowed()) {
            Intrinsics.checkNotNull(param);
            // With access disallowed and nothing cached, the caller receives null as the location.
            loc = null;
        } else {
            return;
        }

        param.setResult(loc);
        param.getExtras().putBoolean("flag", true);

    }
}
