package apk.channel.reader.zip;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Android application information.
 */
public interface AppInfo {

    String getAppId();

    String getAppName();

    String getChannelId();

    Context getContext();

    int getVersionCode();

    String getVersionName();

    boolean isLogEnabled();

    boolean isMainProcess();

    long getInstallTime();

    boolean isVersionAllowed();

    String getInstallerName();

    boolean isDebuggable();

    int getIcon();

    boolean isDebugBuild();

    long getLastUpdateTime();

    long getVersionLimit();

    String getProductName();

    List<String> getChannelIds();

    String getSignature();

    Application getApplication();

    String getBuildTag();

    long getSessionId();
}
