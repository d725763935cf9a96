package sdk.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.packageinfo.InstalledAppInfo;

/** An install prompt: made at a time, shown for an app, with the actions its answers run. */
public interface PrefsStore {
    long getCreateTime();

    Dialog createDialog(Activity activity, InstalledAppInfo appInfo);

    void setNegativeCallback(ActionConstants<Context> callback);

    void setCancelCallback(ActionConstants<Context> callback);

    void setDismissCallback(ActionConstants<Context> callback);

    void setShowCallback(ActionConstants<Context> callback);
}
