package apk.channel.reader.zip;

import java.util.List;

import app.device.util.AppPackageUtils;

/**
 * Android application information.
 */
public class DefaultAppInfo extends BaseAppInfo {

    public static DefaultAppInfo instance = new DefaultAppInfo();

    public static DefaultAppInfo getInstance() {
        return instance;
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
        return AppPackageUtils.getInstallTime(getContext());
    }

    @Override
    public boolean isVersionAllowed() {
        long versionLimit = getVersionLimit();
        return versionLimit == 0
            || versionLimit == getVersionCode();
    }

    @Override
    public String getInstallerName() {
        return AppPackageUtils.getInstallerName(getContext());
    }

    @Override
    public boolean isDebugBuild() {
        return ChannelConfig.isDebugBuild();
    }

    @Override
    public long getLastUpdateTime() {
        return AppPackageUtils.getLastUpdateTime(getContext());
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
