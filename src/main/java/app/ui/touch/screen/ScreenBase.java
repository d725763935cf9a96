package app.ui.touch.screen;

import android.widget.FrameLayout;

public abstract class ScreenBase {

    public final void clear() {
        throw null;
    }

    public final long addLayout(FrameLayout parentLayout) {
        throw null;
    }

    public final boolean isAttached() {
        throw null;
    }
}
