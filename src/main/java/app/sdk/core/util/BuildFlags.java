package app.sdk.core.util;

import apk.channel.reader.core.CoreContext;

/**
 * Build kind of the running app, read from the app info that AppContext was set up with.
 */
public final class BuildFlags {

    public static boolean isReleaseBuild() {
        return CoreContext.getEnvironment().isReleaseBuild();
    }
}
