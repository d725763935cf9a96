/*
 * Adds cache statistics to a report bundle only when the bundle is non-null and the rollout check
 * on the app context passes: a fixed version string, the active entry count from CacheStore and
 * the number of entries in the cache directory.
 */
package app.cache2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import java.io.File;

import apk.channel.reader.AppContext;
import app.device.core.safety.ReportRegistry;
import app.device.util.AppUtils;

public final class BundleReporter implements ReportRegistry.ResultCallback {

    static {
        new AdEventRecorder((byte) 0);
    }

    public static final class AdEventRecorder {

        public AdEventRecorder() {
        }

        public AdEventRecorder(byte marker) {
            this();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public final void report(Bundle bundle, Context context) {
        if (bundle == null) {
            return;
        }
        if (!AppUtils.isInRollout(AppContext.getContext(), 1)) {
            return;
        }
        bundle.putString("CV_s", "1.7.2");
        bundle.putInt("CS_AC_l", CacheStore.INSTANCE.getActiveCount());
        File directory = FileUtils.INSTANCE.getDir(AppContext.getContext());
        String[] files = directory.list();
        // directory.list() returns null when the directory is missing or unreadable, so that case
        // is reported as zero files.
        bundle.putInt("CS_FC_l", files != null ? files.length : 0);
    }
}
