// Stand-in for the ad download library's market guide (not in the project): after a jump to the
// market it shows its message over the screen (as a toast) on the main thread.
package com.ss.android.downloadlib.component.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class GuideManager {
    private static final GuideManager INSTANCE = new GuideManager();

    private Context context;
    private GuideConfig config;
    private Runnable onShown;

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean overlay) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(GuideConfig config, Runnable onShown) {
        this.config = config;
        this.onShown = onShown;
    }

    public void show() {
        final Context ctx = context;
        final GuideConfig cfg = config;
        final Runnable after = onShown;
        if (ctx == null || cfg == null || TextUtils.isEmpty(cfg.message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(ctx, cfg.message, Toast.LENGTH_LONG).show();
            if (after != null) {
                after.run();
            }
        });
    }
}
