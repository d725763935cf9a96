package lib.module.base;

import android.app.Activity;
import android.content.Context;

import app.packageinfo.InstalledAppInfo;
import sdk.plugin.DialogActionListener;
import sdk.plugin.PrefsStore;

/**
 * The host module's part in the install prompts: a hook told of the user's answers and prompts of
 * its own. No host module is set up, so there is no hook and the built-in prompts are used.
 */
public class ModuleBase {
    public DialogActionListener getCancelTask() {
        return null;
    }

    /** A prompt of the module's shown over the app's window; null for the built-in one. */
    public PrefsStore buildStore(Context context, InstalledAppInfo appInfo) {
        return null;
    }

    /** A prompt of the module's shown over the activity; null for the built-in one. */
    public PrefsStore buildStore(Activity activity, InstalledAppInfo appInfo) {
        return null;
    }
}
