/*
 * Abstract InfoSource that takes the channel, version, app name, package, root state and
 * permissions from AppContext's static getters, leaving getToken, getDeviceModel and getUserAgent
 * to subclasses. Version code, version name and root state are final, and getExtra returns an
 * empty string unless overridden.
 */
package app.storage.files;

import java.util.List;

import apk.channel.reader.AppContext;

public abstract class AdEventRecorder implements InfoSource {
    /**
     * @see AppContext#getChannel()
     */
    @Override
    public String getChannel() {
        return AppContext.getChannelId();
    }

    /**
     * @see AppContext#getVersionCode()
     */
    @Override
    public final int getVersionCode() {
        return AppContext.getVersionCode();
    }

    /**
     * @see AppContext#getVersionName()
     */
    @Override
    public final String getVersionName() {
        return AppContext.getVersionName();
    }

    /**
     * @see AppContext#getAppName()
     */
    @Override
    public String getAppName() {
        return AppContext.getAppName();
    }

    /**
     * @see AppContext#getPackageName()
     */
    @Override
    public String getPackageName() {
        // Reads the package from the Context held by AppContext rather than from a dedicated
        // getter.
        return AppContext.getContext().getPackageName();
    }

    /**
     * @see AppContext#isRooted()
     */
    @Override
    public final boolean isRooted() {
        return AppContext.isRooted();
    }

    /**
     * @see AppContext#getPermissions()
     */
    @Override
    public List<String> getPermissions() {
        return AppContext.getPermissions();
    }

    @Override
    public String getExtra() {
        return "";
    }
}
