/*
 * Builds two SharedPreferences file names from the current process name plus decoded suffixes, and
 * opens them through SpUtil with the application context, so each process keeps its own files.
 */
package app.net.prefs;

import android.content.SharedPreferences;

import apk.channel.reader.AppContext;
import app.net.sdk.store.SpUtil;
import app.device.util.ProcessNameUtil;
import app.main.module.codec.StringDecoder;

/**
 * 缓存
 */
public class PrefsHelper {

    /**
     * The primary editor and prefs open the file named by getSecondaryName, while the secondary
     * ones open the file named by getPrimaryName.
     */
    public static SharedPreferences.Editor getPrimaryEditor() {
        // Each call creates a new editor, and its changes take effect only after the caller
        // commits or applies it.
        return SpUtil.getPrefs(AppContext.getContext(), getSecondaryName()).edit();
    }

    public static SharedPreferences getPrimaryPrefs() {
        return SpUtil.getPrefs(AppContext.getContext(), getSecondaryName());
    }

    public static String getPrimaryName() {
        return ProcessNameUtil.getProcessName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static SharedPreferences.Editor getSecondaryEditor() {
        return SpUtil.getPrefs(AppContext.getContext(), getPrimaryName()).edit();
    }

    public static SharedPreferences getSecondaryPrefs() {
        return SpUtil.getPrefs(AppContext.getContext(), getPrimaryName());
    }

    public static String getSecondaryName() {
        return ProcessNameUtil.getProcessName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
