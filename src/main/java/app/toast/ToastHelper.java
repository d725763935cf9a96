/*
 * Schedules toasts about installed apps, updates, hints and details. Each public method switches
 * to the application context and hands a Callable to ThreadUtil.send. Inside the Callable it asks
 * the settings whether to skip the toast. showInstalled uses DefaultToast, and the others show a
 * plain text toast through show.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.nox.R;

import java.util.concurrent.Callable;

import lib.core.notify.AppContext;
import app.packageinfo.InstalledAppInfo;
import app.util.ThreadUtil;

public class ToastHelper {

    public static void showInstalled(final Context context, final InstalledAppInfo app) {
        // The application context is captured instead of the caller's, so the deferred task does
        // not keep an activity.
        final Context appContext = context.getApplicationContext();
        ThreadUtil.send(new Callable() {
            @Override
            public Object call() {
                AppContext ctx = AppContext.getInstance();
                // A true result from canShowInstalled returns without a toast; false goes on to
                // show it.
                if (ctx.getSettings().canShowInstalled(appContext, app)) {
                    return null;
                }
                // This goes through BaseToast, so any previous toast still held by BaseToast is
                // cancelled first.
                new DefaultToast().show(appContext, app);
                return null;
            }
        });
    }

    public static void showUpdate(final Context context, final InstalledAppInfo app) {
        final Context appContext = context.getApplicationContext();
        ThreadUtil.send(new Callable() {
            @Override
            public Object call() {
                AppContext ctx = AppContext.getInstance();
                // The settings check runs when the task executes, not when showUpdate is called.
                if (ctx.getSettings().canShowUpdate(appContext, app)) {
                    return null;
                }
                show(appContext, appContext.getString(R.string.toast_update));
                return null;
            }
        });
    }

    public static void showHint(final Context context) {
        final Context appContext = context.getApplicationContext();
        ThreadUtil.send(new Callable() {
            @Override
            public Object call() {
                AppContext ctx = AppContext.getInstance();
                if (ctx.getSettings().canShowHint(appContext)) {
                    return null;
                }
                show(appContext, appContext.getString(R.string.toast_hint));
                return null;
            }
        });
    }

    public static void showDetail(final Context context, final InstalledAppInfo app) {
        final Context appContext = context.getApplicationContext();
        ThreadUtil.send(new Callable() {
            @Override
            public Object call() {
                AppContext ctx = AppContext.getInstance();
                if (ctx.getSettings().canShowDetail(appContext, app)) {
                    return null;
                }
                show(appContext, appContext.getString(R.string.toast_detail));
                return null;
            }
        });
    }

    /**
     * Unlike BaseToast.show, this does not cancel the previous toast, so toasts from here can
     * queue behind one another.
     */
    public static void show(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        ShadowToast.show(toast);
    }
}
