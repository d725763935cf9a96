/*
 * Wraps an InfoSource created by reflection from a class name and passes most calls to it. Token,
 * user agent and source channel instead come from ChannelInfoManager, built from the wrapped
 * source on first use, so they return the merged asset, source and default values. Version code
 * and name are captured at construction and fetched again while missing.
 */
package app.analytics.startup;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.main.module.codec.StringDecoder;
import app.device.util.AppPackageUtils;
import apk.channel.reader.AppContext;

public class ReflectiveChannelSource implements InfoSource {
    public final InfoSource source;
    public String versionName;
    public int versionCode;

    public ReflectiveChannelSource(String className)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // This needs a public no-argument constructor; a class that is not an InfoSource fails
        // with an unchecked ClassCastException.
        this.source = (InfoSource) Class.forName(className).newInstance();
        this.versionName = source.getVersionName();
        this.versionCode = source.getVersionCode();
    }

    @Override
    public String getChannel() {
        return source.getChannel();
    }

    @Override
    public int getVersionCode() {
        // A zero or negative code is replaced by the package's version code and kept in the field
        // for later calls.
        if (versionCode <= 0) {
            versionCode = AppPackageUtils.getVersionCode(AppContext.getContext());
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        // While empty, the wrapped source is asked again on each call; if still empty, an error is
        // logged and the empty value returned.
        if (TextUtils.isEmpty(versionName)) {
            versionName = source.getVersionName();
        }
        if (TextUtils.isEmpty(versionName)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public String getToken() {
        // The wrapped source is passed, not this. Passing this would make the ChannelInfoManager
        // constructor call back into this method while instance is still null.
        return ChannelInfoManager.getToken(source);
    }

    @Override
    public String getAltToken() {
        return source.getAltToken();
    }

    @Override
    public String getRawToken() {
        return source.getRawToken();
    }

    @Override
    public String getSourceChannel() {
        return ChannelInfoManager.getChannel(source);
    }

    @Override
    public boolean isNewFormat() {
        return source.isNewFormat();
    }

    @Override
    public List<String> getChannelList() {
        return source.getChannelList();
    }

    @Override
    public String getUserAgent() {
        return ChannelInfoManager.getUserAgent(source);
    }

    @Override
    public String getSdkVersion() {
        return source.getSdkVersion();
    }
}
