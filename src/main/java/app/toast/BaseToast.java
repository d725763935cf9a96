/*
 * Shows app toasts one at a time: show cancels the toast from the previous call, then creates a
 * new one through the subclass's createToast and shows it.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import com.didiglobal.booster.instrument.ShadowToast;

import java.lang.ref.WeakReference;

import lib.core.ActivityWrapper;
import app.packageinfo.InstalledAppInfo;

public abstract class BaseToast implements ActivityWrapper {

    /**
     * This reference is held weakly and shared by all subclasses; once the toast has been
     * collected, get returns null and nothing is cancelled.
     */
    public static WeakReference<Toast> lastToast = new WeakReference<Toast>(null);

    /**
     * Overrides must call this method to keep the cancel-and-replace behaviour.
     */
    @CallSuper
    @Override
    public void show(Context context, InstalledAppInfo app) {
        Toast lt = lastToast.get();
        if (lt != null) {
            lt.cancel();
        }

        Toast curToast = createToast(context, app);
        lastToast = new WeakReference<>(curToast);
        ShadowToast.show(curToast);
    }

    public abstract Toast createToast(Context context, InstalledAppInfo app);
}
