/*
 * Chooses a dialog builder for an app entry, attaches install, cancel and show actions that also
 * log events, and shows the dialog. showDialog runs the steps in the needed order. createStore
 * picks a builder from the entry's flags or from the module, bindCallbacks wraps the caller's ok
 * and cancel actions, and only then does createDialog display it, so the listeners find their
 * callbacks already set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.io.File;

import app.installer.ApkUrlBuilder;
import app.stats.events.EventLogger;
import app.throttle.PromptThrottle;
import lib.device.util.system.SystemUtils2;
import lib.module.base.ModuleBase;
import sdk.plugin.ActionConstants;
import sdk.plugin.PrefsStore;
import sdk.plugin.install.Logger3;
import app.plugin.install.PackageRecordUtil;
import lib.core.notify.AppContext;
import app.packageinfo.InstalledAppInfo;

public class DialogHelper {
    public static Dialog showDialog(final Activity act,
                                    final InstalledAppInfo appInfo,
                                    final String source,
                                    final ActionConstants<Context> ok,
                                    final ActionConstants<Context> cancel)
    {
        PrefsStore store = createStore(act, appInfo, true);
        bindCallbacks(store, act, source, ok, cancel, appInfo);
        return store.createDialog(act, appInfo);
    }

    /**
     * Checks the flags in order, so an entry that allows background use gets AppAlertDialog even
     * when it is also mandatory. Mandatory entries get DownloadDialogFactory, and the rest ask the
     * module, falling back to DownloadDialogFactory when it returns null.
     */
    public static PrefsStore createStore(Activity act, InstalledAppInfo appInfo, boolean windowDialog)
    {
        if(appInfo.isBackgroundAllowed()) {
            return new AppAlertDialog(!windowDialog, true);
        } else if(appInfo.isMandatory()) {
            return new DownloadDialogFactory(!windowDialog, true);
        } else {
            ModuleBase config = AppContext.getInstance().getModule();
            // Both branches pass the same activity; the cast only changes the static type, so the
            // compiler picks a different buildStore overload.
            PrefsStore store = windowDialog?config.buildStore((Context) act, appInfo):config.buildStore(act, appInfo);
            if(store == null) {
                store = new DownloadDialogFactory(!windowDialog, true);
            }
            return store;
        }
    }

    public static void bindCallbacks(PrefsStore store, final Context context, final String source,
                                     final ActionConstants<Context> ok, final ActionConstants<Context> cancel, final InstalledAppInfo appInfo)
    {
        // Read once so that every event logged from these callbacks carries the same dialog
        // creation time.
        final long createTime = store.getCreateTime();
        final File file = Logger3.getInstance(context).getApkFile(appInfo.packageName);

        String url = null;
        String type = null;

        // The first matching flag sets the event type, so an entry that is both local and
        // installed reports "dp". For the install, non_install and unknown types, a saved APK
        // file's absolute path is preferred over the entry URL. Whether the type is install or
        // non_install depends on whether installing is allowed on the device.
        if (appInfo.isPrefixGp()) {
            url = appInfo.url;
            type = "gp";
        } else if(appInfo.isPrefixRemote()) {
            url = appInfo.url;
            type = "webview";
        } else if (appInfo.isLocal()) {
            url = appInfo.url;
            type = "dp";
        } else if (appInfo.isInstalled() || appInfo.isUpdatable()) {
            if (SystemUtils2.isInstallAllowed(context)) {
                type = "install";
            } else {
                type = "non_install";
            }
            url = file == null ? appInfo.url : file.getAbsolutePath();
        } else {
            type = "unknown";
            url = file == null ? appInfo.url : file.getAbsolutePath();
        }

        final String tmpUrl = url;
        final String tmpType = type;

        // Set as the negative callback. It touches the package record and runs the caller's ok
        // action. For a mandatory entry shown from the auto or pending source, it records the
        // first show time. It then logs the result as 1 or 0.
        ActionConstants<Context> packageInstalledAction = new ActionConstants<Context>() {
            public boolean call(Context context) {
                PackageRecordUtil.touch(context, appInfo.packageName);
                boolean ret = ok.call(context);
                if (appInfo.isMandatory()) {
                    if ("auto".equals(source) || "pending".equals(source)) {
                        PromptThrottle.recordFirstShowTime(context, appInfo);
                    }
                }

                EventLogger.dispatch(67305333, ApkUrlBuilder.build(createTime, source, tmpType, "dialog", "install", ret ? 1 : 0, tmpUrl, appInfo.versionCode, appInfo.packageName, appInfo.getStatus(context)), true);
                return ret;
            }
        };

        ActionConstants<Context> showCallback = new ActionConstants<Context>() {
            public boolean call(Context context) {
                EventLogger.dispatch(67305333, ApkUrlBuilder.build(createTime, source, "dialog"), true);
                return true;
            }
        };

        ActionConstants<Context> dismissCallback = new ActionConstants<Context>() {
            public boolean call(Context context) {
                boolean ret = cancel.call(context);
                EventLogger.dispatch(67305333, ApkUrlBuilder.build(createTime, source, tmpType, "dialog", "cancel", ret ? 1 : 0, tmpUrl, appInfo.versionCode, appInfo.packageName, appInfo.getStatus(context)), true);
                return ret;
            }
        };

        // Runs the caller's cancel action and logs it with the same fields as the install event,
        // with cancel as the action name.
        ActionConstants<Context> cancelCallback = new ActionConstants<Context>() {
            public boolean call(Context context) {
                boolean ret = cancel.call(context);
                EventLogger.dispatch(67305333, ApkUrlBuilder.build(createTime, source, tmpType, "dialog", "cancel", ret ? 1 : 0, tmpUrl, appInfo.versionCode, appInfo.packageName, appInfo.getStatus(context)), true);
                return ret;
            }
        };

        // The install action fills the negative slot, which DialogBuilder's createClickListener
        // invokes.
        store.setNegativeCallback(packageInstalledAction);
        store.setCancelCallback(cancelCallback);
        store.setDismissCallback(dismissCallback);
        store.setShowCallback(showCallback);
    }
}
