/*
 * Lists the app and device details an implementation must supply, such as version, channel, root
 * state, permissions and user agent.
 */
package app.storage.files;

import java.util.List;

/** Supplies information about the app. */
public interface InfoSource {
    String getChannel();

    int getVersionCode();

    String getVersionName();

    String getToken();

    String getAppName();

    String getPackageName();

    String getDeviceModel();

    boolean isRooted();

    List<String> getPermissions();

    String getUserAgent();

    String getExtra();
}
