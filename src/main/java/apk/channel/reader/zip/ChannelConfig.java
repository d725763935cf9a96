/*
 * Answers channel and build facts statically. Channel reads go to ApkChannelReader with the
 * context from DefaultAppInfo, and the build flags and names come from DefaultAppInfo itself. init
 * draws a random session id, which stays 0 until init runs.
 */
package apk.channel.reader.zip;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel settings DefaultAppInfo answers with: the channel that ApkChannelReader reads from
 * the installed package, and the build's flags.
 */
public final class ChannelConfig {

    public static long sessionId;

    public static void init() {
        sessionId = new SecureRandom().nextLong();
    }

    public static Context context() {
        return DefaultAppInfo.getInstance().getContext();
    }

    public static String getChannelId() {
        return ApkChannelReader.getChannel(context());
    }

    public static List<String> getChannelIds() {
        // The result is discarded, but the call runs before the list is copied. The copy is taken
        // under the list's own lock, so callers get a separate snapshot.
        getChannelId();
        synchronized (ApkChannelReader.channelList) {
            return new ArrayList<>(ApkChannelReader.channelList);
        }
    }

    public static boolean isLogEnabled() {
        return DefaultAppInfo.getInstance().isDebuggable();
    }

    /**
     * Same answer as isLogEnabled: both read the info's debuggable flag.
     */
    public static boolean isDebugBuild() {
        return DefaultAppInfo.getInstance().isDebuggable();
    }

    public static long getVersionLimit() {
        return 0;
    }

    public static String getProductName() {
        return DefaultAppInfo.getInstance().getAppName();
    }

    public static String getBuildTag() {
        return DefaultAppInfo.getInstance().getVersionName();
    }

    public static long getSessionId() {
        return sessionId;
    }
}
