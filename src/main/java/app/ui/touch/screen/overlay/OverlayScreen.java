package app.ui.touch.screen.overlay;

import android.app.Activity;

import java.util.List;

import app.main.module.codec.StringDecoder;
import app.ui.touch.callback.Logger;
import app.ui.touch.callback.ScreenIds;
import app.ui.touch.listener.LifecycleListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayScreen extends OverlayBase {

    // --- Properties ---
    public LifecycleListener listener;
    public List<Class<?>> includedClasses;
    public List<Class<?>> excludedClasses;
    public boolean enabled;

    static {
        new Defaults(null);
    }

    // --- Public Getters ---
    public final List<Class<?>> getIncludedClasses() { return this.includedClasses; }

    public final List<Class<?>> getExcludedClasses() { return this.excludedClasses; }

    public final boolean isEnabled() { return this.enabled; }

    public final LifecycleListener getListener() { return this.listener; }

    // --- Logic ---
    public final void dispatchStart(Activity activity) {
        Integer mappedScreen = null;
        if (activity != null) {
            mappedScreen = ScreenIds.mapActivityToScreenId(activity);
        }

        if (mappedScreen != null) {
            this.priority = mappedScreen.intValue();
        }

        Logger currentLogger = this.logger;
        if (currentLogger != null) {
            currentLogger.log(Intrinsics.stringPlus(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    Integer.valueOf(this.priority)
            ));
        }
    }

    // --- Companion Object (Defaults) ---
    public static final class Defaults {
        public Defaults() { }
        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }
}
