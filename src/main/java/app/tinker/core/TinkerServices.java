package app.tinker.core;

import android.os.Handler;

import app.patch.TinkerHandler;

/**
 * Hands out the one patch handler, which checks for and installs patches on its own thread.
 */
public final class TinkerServices {

    public static Handler.Callback getHandler() {
        return TinkerHandler.Holder.INSTANCE;
    }
}
