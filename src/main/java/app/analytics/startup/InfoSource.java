package app.analytics.startup;

import java.util.List;

import apk.channel.reader.AppContext;

/**
 * What the analytics host tells about the app: its version, its channel and the tokens the channel
 * file may override (ChannelInfoManager). ReflectiveChannelSource loads the host's class of this
 * type by name and wraps it. The app's id and key are the app info's own, behind AppContext.
 */
public interface InfoSource {
    String getChannel();

    int getVersionCode();

    String getVersionName();

    String getToken();

    String getAltToken();

    String getRawToken();

    String getSourceChannel();

    /** Whether the first (new) set of the channel file's values applies, or the second. */
    boolean isNewFormat();

    List<String> getChannelList();

    String getUserAgent();

    String getSdkVersion();

    default String getAppId() {
        return AppContext.getAppId();
    }

    default String getAppKey() {
        return AppContext.getAppKey();
    }
}
