package app.tinker.loader;

import com.tencent.tinker.lib.tinker.Tinker;

/**
 * Whether Tinker (the hot-patch library) is installed in this process, so patches can be looked for.
 */
public final class TinkerHolder {

    public static boolean isAvailable() {
        return Tinker.isTinkerInstalled();
    }
}
