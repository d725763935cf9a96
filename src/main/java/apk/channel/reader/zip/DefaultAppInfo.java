package apk.channel.reader.zip;

import java.util.List;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Android application information.
 */
public class DefaultAppInfo extends BaseAppInfo {

    public static DefaultAppInfo instance = new DefaultAppInfo();

    public static DefaultAppInfo getInstance() {
        return instance;
    }

    public PackageInfo packageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    @Override
    public String getChannelId() {
        return ChannelConfig.getChannelId();
    }

    @Override
    public boolean isLogEnabled() {
        return ChannelConfig.isLogEnabled();
    }

    @Override
    public long getInstallTime() {
        return packageInfo().firstInstallTime;
    }

    @Override
    public boolean isVersionAllowed() {
        long versionLimit = getVersionLimit();
        return versionLimit == 0
            || versionLimit == getVersionCode();
    }

    @Override
    public String getInstallerName() {
        return getContext().getPackageManager().getInstallerPackageName(getContext().getPackageName());
    }

    @Override
    public boolean isDebugBuild() {
        return ChannelConfig.isDebugBuild();
    }

    @Override
    public long getLastUpdateTime() {
        return packageInfo().lastUpdateTime;
    }

    @Override
    public long getVersionLimit() {
        return ChannelConfig.getVersionLimit();
    }

    @Override
    public String getProductName() {
        return ChannelConfig.getProductName();
    }

    @Override
    public List<String> getChannelIds() {
        return ChannelConfig.getChannelIds();
    }

    @Override
    public String getSignature() {
        return ApkChannelReader.loadChannelData(getContext());
    }

    @Override
    public String getBuildTag() {
        return ChannelConfig.getBuildTag();
    }

    @Override
    public long getSessionId() {
        return ChannelConfig.getSessionId();
    }
}
