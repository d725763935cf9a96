/*
 * Sends analytics events through AppContext.dispatchEvent for only a sampled share of users, with
 * the percentage read from a config value.
 */
package privacy;

import android.content.Context;
import android.os.Bundle;

import apk.channel.reader.AppContext;
import app.device.util.AppUtils;

public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    public final void report(Context context, String name, String event, String result, String type, String resName, String pkg) {
        // Defaults to 100 percent, which is kept if the config value cannot be parsed as an
        // integer.
        int enableFlag = 100;

        try {
            String value =
                    AppContext.getString("fPcXKhO", "100");
            enableFlag = Integer.parseInt(value);
        } catch (Throwable ignored) {
        }

        // Clamps the percentage into 0..100 before the rollout check; e.g. 150 becomes 100 and -5
        // becomes 0.
        boolean sampled = AppUtils.isInRollout(context, enableFlag <= 100 ? (enableFlag < 0 ? 0 : enableFlag) : 100);
        if (sampled) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            bundle.putString("action_s", event);
            bundle.putString("result_code_s", result);
            // Optional fields are added only when non-null, so an absent value produces no key at
            // all.
            if (type != null) {
                bundle.putString("type_s", type);
            }

            if (resName != null) {
                bundle.putString("category_s", resName);
            }

            if (pkg != null) {
                bundle.putString("flag_s", pkg);
            }

            AppContext.dispatchEvent("PsSdk", 67244405, bundle);
        }

    }

    /**
     * Default-argument bridge: bits 16, 32 and 64 of enableFlag mark type, resName and pkg as
     * omitted and null them before delegating; e.g. enableFlag 48 nulls type and resName.
     */
    public static void report$default(EventReporter recorder, Context context, String name, String event, String result, String type, String resName, String pkg, int enableFlag) {
        if ((enableFlag & 16) != 0) {
            type = null;
        }

        if ((enableFlag & 32) != 0) {
            resName = null;
        }

        if ((enableFlag & 64) != 0) {
            pkg = null;
        }

        recorder.report(context, name, event, result, type, resName, pkg);
    }
}
